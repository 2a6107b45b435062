package telemetry;

import com.google.android.gms.common.api.Api;

/**
 * The builder TelemetryClient hands to its "ClientTelemetry.API" descriptor.
 */
public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
}
