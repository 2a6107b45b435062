// Stand-in for the Play services TaskApiCall: the features a call needs and its remote part.
package apicall;

import java.util.concurrent.Callable;

import feature.Feature;

public class ApiCall {
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final Callable<Void> remoteCall;

    public ApiCall(Builder builder) {
        features = builder.features;
        autoResolveMissingFeatures = builder.autoResolveMissingFeatures;
        remoteCall = builder.remoteCall;
    }

    public static class Builder {
        public Feature[] features;
        public boolean autoResolveMissingFeatures = true;
        public Callable<Void> remoteCall;

        public ApiCall build() {
            return new ApiCall(this);
        }
    }
}
