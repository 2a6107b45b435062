// Stand-in for the Play services GoogleApi client (no Play services here): execute runs the
// call's remote part on the settings' executor, against in-process stand-in services.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleApi<O> {
    public final Context context;
    public final Api<O> api;
    public final O options;
    public final Settings settings;

    public GoogleApi(Context context, Api<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    // Each request as a service receives it: "<api> <method> <features> <autoResolveMissingFeatures>".
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    // method is the call kind (read, write, best-effort write); the stand-in services treat all alike.
    public Task<Void> execute(int method, TaskApiCall call) {
        StringBuilder features = new StringBuilder();
        for (Feature f : call.features) {
            features.append(f.getName()).append(' ');
        }
        requests.add(api.name + " " + method + " " + features + call.autoResolveMissingFeatures);
        return Tasks.call(settings.executor, call.remoteCall);
    }

    public static class Settings {
        // The services are in-process, so calls run on the calling thread.
        public static final Settings DEFAULT = new Settings(Runnable::run);

        public final Executor executor;

        public Settings(Executor executor) {
            this.executor = executor;
        }
    }
}
