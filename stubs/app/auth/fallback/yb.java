// Stand-in for the small static helpers the app reaches under app.auth.fallback.yb (preconditions, tasks, sizes).
package app.auth.fallback;

import android.content.Context;

import java.util.Collection;

public class yb {
    /** an application context holder */
    public static Context b_3;

    /** checkNotNull */
    public static <T> T b(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    /** Tasks.forException */
    public static <T> e.g.b.d.n.j_2<T> a(Exception e) {
        return zg.task(null, e);
    }

    /** collection size, or the default for other iterables */
    public static int a(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
