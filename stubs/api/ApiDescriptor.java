// Stand-in for the Play services Api descriptor: a named API with its client builder and key.
package api;

public class ApiDescriptor<O> {
    public final String name;
    public final ClientBuilder builder;
    public final ClientKey<?> clientKey;

    public ApiDescriptor(String name, ClientBuilder builder, ClientKey<?> clientKey) {
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }

    public static class ClientKey<C> {
    }

    // Base type of the builder an API hands to its descriptor.
    public abstract static class ClientBuilder {
    }
}
