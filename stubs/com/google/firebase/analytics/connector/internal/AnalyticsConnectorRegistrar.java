// Stand-in for Firebase's analytics connector registrar: createConnector builds a connector on the
// container's Context.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public class AnalyticsConnectorRegistrar {
    public static Object createConnector(ComponentContainer container) {
        return new Connector(container.get(Context.class));
    }

    public static class Connector {
        public final Context context;

        public Connector(Context context) {
            this.context = context;
        }
    }
}
