// Stand-in for Firebase Remote Config's fetch handler (no server here): the fetched cache, the
// executor, the metadata, and where the published template is read from.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    // Default minimum fetch interval: 12 hours.
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    // The published template, a file in the app's files dir.
    public static String TEMPLATE_FILE = "remote_config_template.json";

    public final Context context;
    public final ConfigCacheClient fetchedConfigsCache;
    public final Executor executor;
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(Context context, ConfigCacheClient fetched, Executor executor, ConfigMetadataClient metadata) {
        this.context = context;
        fetchedConfigsCache = fetched;
        this.executor = executor;
        frcMetadata = metadata;
    }
}
