/*
 * GoogleApi client for sending client telemetry. The static initializer builds one Api descriptor
 * from a new ClientKey and a TelemetryClientBuilder. Every instance shares that descriptor, along
 * with the default options and settings. sendTelemetry wraps the data in a LogTelemetryCall that
 * requires the CLIENT_TELEMETRY feature, executes it and returns the resulting Task.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

import featuresets.TelemetryFeatures;

import telemetrycall.LogTelemetryCall;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> {
    public static final TelemetryClientBuilder CLIENT_BUILDER;
    public static final Api<TelemetryLoggingOptions> API;

    /**
     * Constructs a service which extends {@link GoogleApi}.
     *
     * @param context A valid {@link Context}.
     */
    public TelemetryClient(Context context) {
        super(context, API, TelemetryLoggingOptions.DEFAULT, GoogleApi.Settings.DEFAULT);
    }

    static {
        // The key and builder must exist before API is built from them. The class initializer runs
        // this before any constructor reads API.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        CLIENT_BUILDER = new TelemetryClientBuilder();
        API = new Api<>("ClientTelemetry.API", CLIENT_BUILDER, clientKey);
    }

    public final Task<Void> sendTelemetry(TelemetryData telemetryData) {
        TaskApiCall.Builder callBuilder = new TaskApiCall.Builder();
        callBuilder.features = new Feature[]{TelemetryFeatures.CLIENT_TELEMETRY};
        callBuilder.autoResolveMissingFeatures = false;
        callBuilder.remoteCall = new LogTelemetryCall(telemetryData);
        return execute(2, callBuilder.build());
    }
}
