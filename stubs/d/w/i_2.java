// Stand-in for androidx.paging.PagedList (obfuscated name): the loaded items; asks its page-keyed source for the next page when an item near the end is read.
package d.w;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i_2<T> extends AbstractList<T> {
    /** mStorage */
    public final List<T> e_4 = new ArrayList<>();
    /** mLastItem */
    public Object g;
    final d.w.e_2<?, T> source;
    final d_2 config;
    private final Executor notifyExecutor, fetchExecutor;
    private boolean loadingAfter;
    Runnable listener;

    public i_2(d.w.e_2<?, T> source, d_2 config, Executor notifyExecutor, Executor fetchExecutor) {
        this.source = source;
        this.config = config;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
    }

    /**
     * Only reads storage and never sets g, whereas the library's get records the last item read.
     */
    @Override
    public T get(int index) { return e_4.get(index); }

    @Override
    public int size() { return e_4.size(); }

    /** loadAround(index) */
    @SuppressWarnings("unchecked")
    public T a(int index) {
        // Only appends are requested; the library's loadAround also prepends when reading near the
        // front.
        if (!loadingAfter && source instanceof g_2 && index >= e_4.size() - config.b) {
            g_2<Object, T> pages = (g_2<Object, T>) source;
            Object key = pages.nextKey;
            if (key != null) {
                loadingAfter = true;
                fetchExecutor.execute(() -> pages.loadAfter(new g_2.e_2<>(key, config.a), new g_2.b<>(pages, 1, this)));
            }
        }
        return null;
    }

    void onPage(int type, h_2<T> result) {
        notifyExecutor.execute(() -> {
            if (type == 2) e_4.addAll(0, result.a);
            else e_4.addAll(result.a);
            if (type == 1) loadingAfter = false;
            if (listener != null) listener.run();
        });
    }

    /** PagedList.Config */
    public static class d_2 {
        public final int a, b, d, e;
        public final boolean c;

        public d_2(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint, int maxSize) {
            a = pageSize;
            b = prefetchDistance;
            c = enablePlaceholders;
            d = initialLoadSizeHint;
            e = maxSize;
        }
    }
}
