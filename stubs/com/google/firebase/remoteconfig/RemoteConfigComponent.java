// Stand-in for Firebase Remote Config's component (no server here): holds the default remote config.
package com.google.firebase.remoteconfig;

import android.content.Context;

public class RemoteConfigComponent {
    private final Context context;
    private FirebaseRemoteConfig defaultConfig;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultConfig == null) {
            defaultConfig = new FirebaseRemoteConfig(context);
        }
        return defaultConfig;
    }
}
