package util;

public final class MathUtil {
    private MathUtil() {
    }

    /**
     * (a - b) * t + c. Called as mapRange(max, min, t, min), it maps t in 0..1 onto min..max: 0.5
     * in -1..1 gives 0.
     */
    public static float mapRange(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }
}
