// Stand-in for Firebase's analytics connector registrar: its factory builds a connector on the
// container's Context.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import g7.c_2;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(c_2 container) {
        return new Connector(container.a(Context.class));
    }

    public static class Connector {
        public final Context context;

        public Connector(Context context) {
            this.context = context;
        }
    }
}
