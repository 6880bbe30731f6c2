// Stand-in for com.google.android.exoplayer2.util.Assertions (short names): argument and state checks.
package e.g.b.b.n1;

public final class e_2 {
    /** checkNotNull */
    public static <T> T b(T reference) {
        // Always checks; the library skips checks when ASSERTIONS_ENABLED is false.
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    /** checkNotEmpty */
    public static String b(String string) {
        if (string == null || string.isEmpty()) throw new IllegalArgumentException();
        return string;
    }

    /** checkArgument */
    public static void b(boolean expression, Object errorMessage) {
        if (!expression) throw new IllegalArgumentException(String.valueOf(errorMessage));
    }

    /** checkState */
    public static void c(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
