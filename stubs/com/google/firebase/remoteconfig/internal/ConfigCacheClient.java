// Stand-in for Firebase Remote Config's cache client (no server here): holds one config container
// in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private ConfigContainer container;

    public synchronized ConfigContainer getBlocking() {
        return container;
    }

    public synchronized Task<ConfigContainer> get() {
        return Tasks.forResult(container);
    }

    public synchronized Task<ConfigContainer> put(ConfigContainer value) {
        container = value;
        return Tasks.forResult(value);
    }
}
