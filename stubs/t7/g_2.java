// Stand-in for Firebase Remote Config's fetch step (no server here): reads the published template,
// a JSON object of keys and values in the file a_2.TEMPLATE_FILE of the app's files dir (absent:
// nothing published). Within the minimum fetch interval the cached fetch is reused.
package t7;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.firebase.remoteconfig.internal.a_2;

import tasks.Task;
import u5.Continuation;
import u5.l_2;

public class g_2 implements Continuation<f_2, f_2> {
    private final a_2 handler;
    private final long minIntervalSeconds;

    public g_2(a_2 handler, long minIntervalSeconds) {
        this.handler = handler;
        this.minIntervalSeconds = minIntervalSeconds;
    }

    @Override
    public Task<f_2> then(Task<f_2> cachedTask) throws Exception {
        long now = System.currentTimeMillis();
        long lastFetch = handler.g.a.getLong("last_fetch_time_in_millis", -1L);
        f_2 cached = cachedTask.getResult();
        if (cached != null && lastFetch >= 0 && now - lastFetch < minIntervalSeconds * 1000L) {
            return l_2.e(cached);
        }
        File template = new File(handler.a.getFilesDir(), a_2.TEMPLATE_FILE);
        JSONObject configs = template.exists()
                ? new JSONObject(new String(Files.readAllBytes(template.toPath()), "UTF-8"))
                : new JSONObject();
        handler.g.a.edit().putLong("last_fetch_time_in_millis", now).commit();
        return handler.e.c(new f_2(configs, new Date(now), new JSONArray(), new JSONObject()));
    }
}
