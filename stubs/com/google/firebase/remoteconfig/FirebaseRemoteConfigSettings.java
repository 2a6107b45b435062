// Stand-in for Firebase Remote Config's settings (no server here): the minimum fetch interval.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchInSeconds = builder.minimumFetchInSeconds;
    }

    public static class Builder {
        public long minimumFetchInSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
