package w;

public final class d_2 {

    // True for a non-empty path.
    public static boolean g(String path) {
        return path != null && path.length() > 0;
    }
}
