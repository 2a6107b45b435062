// Stand-in for Firebase's startup initializer (no Firebase here): makes the default app for the
// context and registers the remote config component on it.
package startup;

import android.content.Context;

import a7.d_2;
import s7.k_2;

public class StartupInitializer {
    public static void initialize(Context context) {
        d_2 app = d_2.c(context);
        app.d.a(k_2.class, new k_2(app.c));
    }
}
