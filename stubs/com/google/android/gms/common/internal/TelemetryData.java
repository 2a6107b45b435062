// Stand-in for the Play services TelemetryData: an API version and the method invocations logged.
package com.google.android.gms.common.internal;

import java.util.List;

public class TelemetryData {
    public final int apiVersion;
    public final List<?> invocations;

    public TelemetryData(int apiVersion, List<?> invocations) {
        this.apiVersion = apiVersion;
        this.invocations = invocations;
    }
}
