package maths;

public final class MathUtil {

    // a * (one - t) + bt: linear blend where bt is the far value already weighted by t.
    public static float blend(float one, float t, float a, float bt) {
        return a * (one - t) + bt;
    }
}
