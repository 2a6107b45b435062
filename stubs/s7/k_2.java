// Stand-in for Firebase Remote Config's component (no server here): holds the default remote config.
package s7;

import android.content.Context;

public class k_2 {
    private final Context context;
    private c_2 defaultConfig;

    public k_2(Context context) {
        this.context = context;
    }

    public synchronized c_2 c() {
        if (defaultConfig == null) {
            defaultConfig = new c_2(context);
        }
        return defaultConfig;
    }
}
