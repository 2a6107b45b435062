// Stand-in for Firebase Remote Config's fetch handler (no server here): the fetched cache, the
// executor, the metadata, and where the published template is read from.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.concurrent.Executor;

import t7.ConfigCache;
import t7.MetadataClient;

public class a_2 {
    // Default minimum fetch interval: 12 hours.
    public static final long i = 43200L;
    // The published template, a file in the app's files dir.
    public static String TEMPLATE_FILE = "remote_config_template.json";

    public final Context a;
    public final ConfigCache e;
    public final Executor c;
    public final MetadataClient g;

    public a_2(Context context, ConfigCache fetched, Executor executor, MetadataClient metadata) {
        a = context;
        e = fetched;
        c = executor;
        g = metadata;
    }
}
