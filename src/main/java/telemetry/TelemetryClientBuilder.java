package telemetry;

import api.ApiDescriptor;

/**
 * The builder TelemetryClient hands to its "ClientTelemetry.API" descriptor.
 */
public final class TelemetryClientBuilder extends ApiDescriptor.ClientBuilder {
}
