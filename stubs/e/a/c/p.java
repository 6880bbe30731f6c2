// Stand-in for com.android.volley.RequestQueue (short names): queued requests are answered on the main thread by
// the local replacement of the outside hosts (e.a.c.HttpReplacement); cancelled ones are dropped.
package e.a.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class p {
    private final List<o<?>> pending = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public p(Context context) {
    }

    /** add */
    public <T> o<T> a(o<T> request) {
        pending.add(request);
        // All work runs on the main thread; Volley fetches and parses on dispatcher threads.
        main.post(() -> {
            if (pending.remove(request)) HttpReplacement.answer(request);
        });
        return request;
    }

    /** cancelAll(filter) */
    public void a(a filter) {
        pending.removeIf(filter::a);
    }

    /** RequestFilter */
    public interface a {
        boolean a(o<?> request);
    }
}
