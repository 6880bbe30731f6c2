// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever (short package): request managers for fragments.
package e.b.a.p;

import android.content.Context;

import e.b.a.RequestManager;

public class RequestManagerRetriever {
    private final Context context;

    public RequestManagerRetriever(Context context) {
        this.context = context;
    }

    /** get(Fragment) */
    public RequestManager a(androidx.fragment.app.Fragment fragment) {
        // Ignores the fragment; Glide returns a manager tied to it.
        return e.b.a.c_2.c(context);
    }
}
