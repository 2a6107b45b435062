// Stand-in for Firebase Remote Config's value getter (no server here): the active and defaults caches.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

public class ConfigGetParameterHandler {
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activated, ConfigCacheClient defaults) {
        activatedConfigsCache = activated;
        defaultConfigsCache = defaults;
    }

    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cache) {
        return cache.getBlocking();
    }

    // Hook for listeners of active values read; none here.
    public void callListeners(String key, ConfigContainer container) {
    }

    public static void logParameterValueDoesNotExist(String key, String type) {
        Log.w("FirebaseRemoteConfig",
                String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
