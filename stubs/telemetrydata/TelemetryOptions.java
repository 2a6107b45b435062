// Stand-in for the Play services telemetry logging options; only the default is used.
package telemetrydata;

public class TelemetryOptions {
    public static final TelemetryOptions DEFAULT = new TelemetryOptions();
}
