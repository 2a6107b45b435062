// Stand-in for Firebase Remote Config's metadata client (no server here): settings and the last
// fetch time, in SharedPreferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;

    public ConfigMetadataClient(SharedPreferences preferences) {
        frcMetadata = preferences;
    }
}
