// Stand-in for the Play services telemetry log call: hands the data to the telemetry service.
package telemetrycall;

import java.util.concurrent.Callable;

import com.google.android.gms.common.internal.TelemetryData;

public class LogTelemetryCall implements Callable<Void> {
    public final TelemetryData data;

    public LogTelemetryCall(TelemetryData data) {
        this.data = data;
    }

    @Override
    public Void call() {
        TelemetryService.received.add(data);
        return null;
    }
}
