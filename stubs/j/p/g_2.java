// Stand-in for kotlin.text.StringsKt: equals(a, b, ignoreCase).
package j.p;

public class g_2 {
    public static boolean a(String a, String b, boolean ignoreCase) {
        if (a == null) return b == null;
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
