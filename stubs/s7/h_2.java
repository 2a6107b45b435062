// Stand-in for Firebase Remote Config's settings (no server here): the minimum fetch interval.
package s7;

public class h_2 {
    public final long a;

    public h_2(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        // Minimum fetch interval in seconds.
        public long a = com.google.firebase.remoteconfig.internal.a_2.i;
    }
}
