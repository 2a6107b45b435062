// Stand-in for the Play services telemetry feature set.
package featuresets;

import com.google.android.gms.common.Feature;

public class TelemetryFeatures {
    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1);
}
