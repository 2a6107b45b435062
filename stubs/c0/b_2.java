// Stand-in for Firebase Remote Config's set-defaults step (no server here): drops the stored container.
package c0;

import u5.SuccessContinuation;
import u5.l_2;

public class b_2 {
    public static final SuccessContinuation<Object, Void> u = result -> l_2.e(null);
}
