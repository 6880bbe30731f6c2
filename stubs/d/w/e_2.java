// Stand-in for androidx.paging.DataSource (obfuscated name): can be invalidated; its Factory makes new sources.
package d.w;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Factory create gives null unless overridden; the library's is abstract.
 */
public abstract class e_2<K, V> {
    final List<Runnable> onInvalidated = new CopyOnWriteArrayList<>();
    volatile boolean invalid;

    /** invalidate */
    public void a() {
        if (invalid) return;
        invalid = true;
        for (Runnable r : onInvalidated) r.run();
    }

    public boolean isInvalid() { return invalid; }

    /** DataSource.Factory */
    public abstract static class a<K, V> {
        public a() { }

        /** create; null when the factory makes no source */
        public e_2<K, V> a() { return null; }
    }
}
