// Stand-in for Firebase Remote Config's fetch-result step (no server here): drops the result.
package d;

import u5.SuccessContinuation;
import u5.l_2;

public class b_2 {
    public static final SuccessContinuation<Object, Void> q = result -> l_2.e(null);
}
