// Stand-in for com.android.volley.Response (short names): the listener types of a request.
package e.a.c;

public class q {
    /** Listener */
    public interface b<T> {
        void a(T response);
    }

    /** ErrorListener */
    public interface a {
        void a(u error);
    }
}
