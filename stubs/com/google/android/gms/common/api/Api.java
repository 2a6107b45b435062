// Stand-in for the Play services Api descriptor: a named API with its client builder and key.
package com.google.android.gms.common.api;

public class Api<O> {
    public final String name;
    public final AbstractClientBuilder builder;
    public final ClientKey<?> clientKey;

    public Api(String name, AbstractClientBuilder builder, ClientKey<?> clientKey) {
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }

    public static class ClientKey<C> {
    }

    // Base type of the builder an API hands to its descriptor.
    public abstract static class AbstractClientBuilder {
    }
}
