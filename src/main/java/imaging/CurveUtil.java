package imaging;

public final class CurveUtil {

    /**
     * Contrast gain per step, rising smoothly from 0 to about 10 at index 91: a linear start
     * (0.01 per step) plus a fourth-power term.
     */
    public static final double[] contrastTable = new double[92];

    static {
        for (int i = 0; i < contrastTable.length; i++) {
            double t = i / 91.0;
            contrastTable[i] = i / 100.0 + 9.09 * t * t * t * t;
        }
    }

    // value limited to [-max, max]
    public static float clamp(float value, float max) {
        return Math.min(max, Math.max(-max, value));
    }
}
