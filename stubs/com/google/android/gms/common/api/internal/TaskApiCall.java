// Stand-in for the Play services TaskApiCall: the features a call needs and its remote part.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.Callable;

import com.google.android.gms.common.Feature;

/**
 * Copies a builder's features, its auto-resolve flag (true by default) and its remote call.
 */
public class TaskApiCall {
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;
    public final Callable<Void> remoteCall;

    public TaskApiCall(Builder builder) {
        features = builder.features;
        autoResolveMissingFeatures = builder.autoResolveMissingFeatures;
        remoteCall = builder.remoteCall;
    }

    public static class Builder {
        public Feature[] features;
        public boolean autoResolveMissingFeatures = true;
        public Callable<Void> remoteCall;

        public TaskApiCall build() {
            return new TaskApiCall(this);
        }
    }
}
