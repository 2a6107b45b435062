// Stand-in for Firebase Remote Config's value getter (no server here): the active and defaults caches.
package t7;

import android.util.Log;

public class j_2 {
    public final ConfigCache c;
    public final ConfigCache d;

    public j_2(ConfigCache activated, ConfigCache defaults) {
        c = activated;
        d = defaults;
    }

    public static f_2 b(ConfigCache cache) {
        return cache.a();
    }

    // Hook for listeners of active values read; none here.
    public void a(String key, f_2 container) {
    }

    public static void c(String key, String type) {
        Log.w("FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
