package app.trig.sample;

import org.mariuszgromada.math.mxparser.mathcollection.MathFunctions;

/**
 * Rounding and square root, handed on to mXparser.
 */
public final class MathUtil {
    public static double round(double value, int places) {
        return MathFunctions.round(value, places);
    }

    public static double sqrt(double value) {
        return MathFunctions.sqrt(value);
    }
}
