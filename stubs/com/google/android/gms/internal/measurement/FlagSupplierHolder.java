// Stand-in for the measurement SDK's flag-supplier holder: INSTANCE hands out the flags supplier it holds.
package com.google.android.gms.internal.measurement;

public class FlagSupplierHolder {
    public static final FlagSupplierHolder INSTANCE = new FlagSupplierHolder(FlagHolder.FLAGS);

    public final MemoizingSupplier flags;

    public FlagSupplierHolder(MemoizingSupplier flags) {
        this.flags = flags;
    }

    public MemoizingSupplier zza() {
        return flags;
    }
}
