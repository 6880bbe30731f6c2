package app.trig;

/**
 * Calculation-cancel flag of the statistics helpers: while set, they answer NaN.
 */
public final class Geom {
    public static boolean VALIDATE = false;
}
