// Stand-in for com.android.volley.VolleyError (short names): why a request failed.
package e.a.c;

public class u extends Exception {
    public u(String message) {
        super(message);
    }

    public u(String message, Throwable cause) {
        super(message, cause);
    }
}
