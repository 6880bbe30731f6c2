// Stand-in for com.android.volley.toolbox.Volley: newRequestQueue(context) gives the e.a.c.p request queue.
package d.c0;

import android.content.Context;

public class u {
    /** newRequestQueue */
    public static e.a.c.p c(Context context) { return new e.a.c.p(context); }
}
