// Stand-in for the Play services telemetry service: keeps every TelemetryData it receives.
package telemetrycall;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.android.gms.common.internal.TelemetryData;

public class TelemetryService {
    public static final List<TelemetryData> received = new CopyOnWriteArrayList<>();
}
