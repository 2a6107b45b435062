// Stand-in for Firebase Remote Config's config container (no server here): the key/value configs
// and when they were fetched.
package t7;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    // Fetch time given to defaults.
    public static final Date f = new Date(0L);

    public final JSONObject b;
    public final Date c;

    // Experiments and personalization are not modelled here.
    public f_2(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization)
            throws JSONException {
        b = new JSONObject(configs.toString());
        c = fetchTime;
    }
}
