// Stand-in for com.google.firebase.auth.ActionCodeSettings; i = request type (1 = password reset).
package e.g.d.p;

public class a {
    public int i;

    public a(a_2 builder) {
    }

    /** ActionCodeSettings.Builder (nothing is set on it here) */
    public static class a_2 {
    }
}
