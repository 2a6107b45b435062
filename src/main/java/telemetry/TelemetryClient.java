package telemetry;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import api.ApiClient;
import api.ApiDescriptor;

import apicall.ApiCall;

import feature.Feature;

import featuresets.TelemetryFeatures;

import telemetrycall.LogTelemetryCall;

import telemetrydata.TelemetryData;
import telemetrydata.TelemetryOptions;

/**
 * Client bound to the "ClientTelemetry.API" descriptor, always built with default options and
 * default settings.
 */
public final class TelemetryClient extends ApiClient<TelemetryOptions> {
    public static final TelemetryClientBuilder CLIENT_BUILDER;
    public static final ApiDescriptor<TelemetryOptions> API;

    /**
     * Constructs a service which extends {@link ApiClient}.
     *
     * @param context A valid {@link Context}.
     */
    public TelemetryClient(Context context) {
        super(context, API, TelemetryOptions.DEFAULT, ApiClient.Settings.DEFAULT);
    }

    static {
        // Runs once per class load, so every instance shares the same client key, builder and
        // descriptor.
        ApiDescriptor.ClientKey clientKey = new ApiDescriptor.ClientKey<>();
        CLIENT_BUILDER = new TelemetryClientBuilder();
        API = new ApiDescriptor<>("ClientTelemetry.API", CLIENT_BUILDER, clientKey);
    }

    public final Task<Void> sendTelemetry(TelemetryData telemetryData) {
        ApiCall.Builder callBuilder = new ApiCall.Builder();
        callBuilder.features = new Feature[]{TelemetryFeatures.CLIENT_TELEMETRY};
        // A missing CLIENT_TELEMETRY feature is not resolved automatically for this call.
        callBuilder.autoResolveMissingFeatures = false;
        callBuilder.remoteCall = new LogTelemetryCall(telemetryData);
        return execute(2, callBuilder.build());
    }
}
