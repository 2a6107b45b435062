// Stand-in for Firebase Remote Config's setConfigSettings step (no server here): stores the
// minimum fetch interval where the fetch reads it.
package s7;

import java.util.concurrent.Callable;

public class b_2 implements Callable<Void> {
    private final c_2 remoteConfig;
    private final h_2 settings;

    public b_2(c_2 remoteConfig, h_2 settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.f.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).commit();
        return null;
    }
}
