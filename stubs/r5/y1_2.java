// Stand-in for the measurement SDK's flag holder: b supplies the process's flag map, made on first use.
package r5;

import java.util.concurrent.ConcurrentHashMap;

public class y1_2 {
    public static final x1_2 b = new x1_2(ConcurrentHashMap::new);
}
