// Stand-in for Firebase Remote Config's metadata client (no server here): settings and the last
// fetch time, in SharedPreferences.
package t7;

import android.content.SharedPreferences;

public class MetadataClient {
    public final SharedPreferences a;

    public MetadataClient(SharedPreferences preferences) {
        a = preferences;
    }
}
