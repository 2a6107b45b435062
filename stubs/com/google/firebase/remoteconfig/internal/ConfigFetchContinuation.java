// Stand-in for Firebase Remote Config's fetch step (no server here): reads the published template,
// a JSON object of keys and values in the file ConfigFetchHandler.TEMPLATE_FILE of the app's files
// dir (absent: nothing published). Within the minimum fetch interval the cached fetch is reused.
package com.google.firebase.remoteconfig.internal;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    private final ConfigFetchHandler handler;
    private final long minIntervalSeconds;

    public ConfigFetchContinuation(ConfigFetchHandler handler, long minIntervalSeconds) {
        this.handler = handler;
        this.minIntervalSeconds = minIntervalSeconds;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> cachedTask) throws Exception {
        long now = System.currentTimeMillis();
        long lastFetch = handler.frcMetadata.frcMetadata.getLong("last_fetch_time_in_millis", -1L);
        ConfigContainer cached = cachedTask.getResult();
        if (cached != null && lastFetch >= 0 && now - lastFetch < minIntervalSeconds * 1000L) {
            return Tasks.forResult(cached);
        }
        File template = new File(handler.context.getFilesDir(), ConfigFetchHandler.TEMPLATE_FILE);
        JSONObject configs = template.exists()
                ? new JSONObject(new String(Files.readAllBytes(template.toPath()), "UTF-8"))
                : new JSONObject();
        handler.frcMetadata.frcMetadata.edit().putLong("last_fetch_time_in_millis", now).commit();
        return handler.fetchedConfigsCache.put(new ConfigContainer(configs, new Date(now), new JSONArray(), new JSONObject()));
    }
}
