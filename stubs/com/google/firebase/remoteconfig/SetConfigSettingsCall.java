// Stand-in for Firebase Remote Config's setConfigSettings step (no server here): stores the
// minimum fetch interval where the fetch reads it.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class SetConfigSettingsCall implements Callable<Void> {
    private final FirebaseRemoteConfig remoteConfig;
    private final FirebaseRemoteConfigSettings settings;

    public SetConfigSettingsCall(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.frcMetadata.frcMetadata.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInSeconds).commit();
        return null;
    }
}
