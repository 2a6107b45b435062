// Stand-in for Firebase Remote Config's activate step (no server here): makes the fetched config
// the active one when it differs; true if it did.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    private final FirebaseRemoteConfig remoteConfig;

    public ActivateContinuation(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        ConfigContainer fetched = remoteConfig.fetchHandler.fetchedConfigsCache.getBlocking();
        if (fetched == null || fetched == remoteConfig.getHandler.activatedConfigsCache.getBlocking()) {
            return Tasks.forResult(false);
        }
        remoteConfig.getHandler.activatedConfigsCache.put(fetched);
        return Tasks.forResult(true);
    }
}
