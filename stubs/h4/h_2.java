// Stand-in for Firebase Remote Config's activate step (no server here): makes the fetched config
// the active one when it differs; true if it did.
package h4;

import s7.c_2;
import t7.f_2;
import tasks.Task;
import u5.SuccessContinuation;
import u5.l_2;

public class h_2 implements SuccessContinuation<Object, Boolean> {
    private final c_2 remoteConfig;

    public h_2(c_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        f_2 fetched = remoteConfig.f.e.a();
        if (fetched == null || fetched == remoteConfig.g.c.a()) {
            return l_2.e(false);
        }
        remoteConfig.g.c.c(fetched);
        return l_2.e(true);
    }
}
