package app.trig.sample;

import org.mariuszgromada.math.mxparser.mathcollection.MathConstants;

/**
 * Exact values of the trig table, taken from mXparser's constants.
 */
public final class TrigConstants {
    public static final double SQRT_3_OVER_2 = MathConstants.SQRT3BY2;
    public static final double ONE_OVER_SQRT_3 = MathConstants.SQRT3BY3;
    public static final double SQRT_3 = MathConstants.SQRT3;
    public static final double TWO_OVER_SQRT_3 = MathConstants.D2BYSQRT3;
    public static final double SQRT_2_OVER_2 = MathConstants.SQRT2BY2;
    public static final double SQRT_2 = MathConstants.SQRT2;
}
