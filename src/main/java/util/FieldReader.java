package util;

/**
 * Shared helpers the compiler outlined: string concatenation and a stacked percentage.
 */
public final class FieldReader {
    public static StringBuilder startBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** count * scale / total, stacked on top of the given base percentage. */
    public static float stackedPercentage(int count, int scale, int total, int base) {
        return (float) (count * scale) / total + base;
    }
}
