// Stand-in for FirebaseRemoteConfig (no server here): the background executor, the defaults cache,
// the fetch handler (with the fetched cache) and the getter (with the active and defaults caches).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    // The set-defaults and fetch steps both drop the container they stored.
    public static final SuccessContinuation<ConfigContainer, Void> DISCARD_RESULT = result -> Tasks.forResult(null);

    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config");
        t.setDaemon(true);
        return t;
    });
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;
    public final ConfigGetParameterHandler getHandler;

    FirebaseRemoteConfig(Context context) {
        fetchHandler = new ConfigFetchHandler(context, new ConfigCacheClient(), executor,
                new ConfigMetadataClient(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)));
        getHandler = new ConfigGetParameterHandler(new ConfigCacheClient(), defaultConfigsCache);
    }
}
