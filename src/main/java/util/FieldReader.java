package util;

/**
 * Shared helpers the compiler outlined: string concatenation and a stacked percentage.
 */
public final class FieldReader {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }

    public static String a(String first, String second, String third) {
        return first + second + third;
    }

    /** count * scale / total, stacked on top of the given base percentage. */
    public static float b(int count, int scale, int total, int base) {
        return (float) (count * scale) / total + base;
    }
}
