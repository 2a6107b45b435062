// Stand-in for the Play services telemetry logging options; only the default is used.
package com.google.android.gms.common.internal;

public class TelemetryLoggingOptions {
    public static final TelemetryLoggingOptions DEFAULT = new TelemetryLoggingOptions();
}
