// Stand-in for Firebase Remote Config's config container (no server here): the key/value configs
// and when they were fetched.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    // Fetch time given to defaults.
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    public final JSONObject configsJson;
    public final Date fetchTime;

    // Experiments and personalization are not modelled here.
    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray experiments, JSONObject personalization)
            throws JSONException {
        configsJson = new JSONObject(configs.toString());
        this.fetchTime = fetchTime;
    }
}
