// Stand-in for FirebaseApp (no Firebase here): the default app of this process and its components.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final Context applicationContext;
    public ComponentRuntime componentRuntime = new ComponentRuntime();

    FirebaseApp(Context context) {
        applicationContext = context;
    }

    // A fresh default app for this context, with the remote config component registered on it.
    public static synchronized FirebaseApp initializeApp(Context context) {
        defaultApp = new FirebaseApp(context);
        defaultApp.componentRuntime.register(RemoteConfigComponent.class, new RemoteConfigComponent(context));
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    // Checks that the app can still hand out its components.
    public void checkNotDeleted() {
        if (componentRuntime == null) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
