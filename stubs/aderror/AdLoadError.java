// Stand-in for the ads SDK's load error: b is the message.
package aderror;

public class AdLoadError {
    public final String b;

    public AdLoadError(String message) {
        b = message;
    }
}
