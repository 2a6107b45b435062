// Stand-in for the measurement SDK's flag-supplier holder: q hands out the flags supplier it holds.
package n5;

import r5.x1_2;
import r5.y1_2;

public class na {
    public static final na q = new na(y1_2.b);

    public final x1_2 flags;

    public na(x1_2 flags) {
        this.flags = flags;
    }

    public x1_2 zza() {
        return flags;
    }
}
