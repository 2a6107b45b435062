// Stand-in for the measurement SDK's memoizing supplier: asks its source once and keeps the value.
package r5;

public class x1_2 implements w1_2 {
    public final w1_2 source;
    public Object value;
    public boolean done;

    public x1_2(w1_2 source) {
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
