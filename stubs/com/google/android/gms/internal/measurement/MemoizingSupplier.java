// Stand-in for the measurement SDK's memoizing supplier: asks its source once and keeps the value.
package com.google.android.gms.internal.measurement;

public class MemoizingSupplier implements Supplier {
    public final Supplier source;
    public Object value;
    public boolean done;

    public MemoizingSupplier(Supplier source) {
        this.source = source;
    }

    @Override
    public synchronized Object zza() {
        if (!done) {
            value = source.zza();
            done = true;
        }
        return value;
    }
}
