// Stand-in for FirebaseApp (no Firebase here): the default app of this process and its components.
package a7;

import android.content.Context;

public class d_2 {
    private static d_2 defaultApp;

    public final Context c;
    public ComponentContainer d = new ComponentContainer();

    d_2(Context context) {
        c = context;
    }

    // initializeApp: a fresh default app for this context.
    public static synchronized d_2 c(Context context) {
        defaultApp = new d_2(context);
        return defaultApp;
    }

    public static synchronized d_2 b() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    // Checks that the app can still hand out its components.
    public void a() {
        if (d == null) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
