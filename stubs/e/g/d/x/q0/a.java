// Stand-in for the Firestore Assert helper (obfuscated a): hardAssert.
package e.g.d.x.q0;

public class a {
    public static void a(boolean condition, String message, Object... args) {
        if (!condition) {
            throw new AssertionError("INTERNAL ASSERTION FAILED: " + String.format(message, args));
        }
    }
}
