// Stand-in for FirebaseRemoteConfig (no server here): the background executor, the defaults cache,
// the fetch handler (with the fetched cache) and the getter (with the active and defaults caches).
package s7;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.firebase.remoteconfig.internal.a_2;

import t7.ConfigCache;
import t7.MetadataClient;
import t7.j_2;

public class c_2 {
    public final Executor b = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config");
        t.setDaemon(true);
        return t;
    });
    public final ConfigCache e = new ConfigCache();
    public final a_2 f;
    public final j_2 g;

    c_2(Context context) {
        f = new a_2(context, new ConfigCache(), b,
                new MetadataClient(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)));
        g = new j_2(new ConfigCache(), e);
    }
}
