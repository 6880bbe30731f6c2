// Stand-in for the live data LivePagedListBuilder builds: makes a source from the factory, a paged list over it, and publishes the list; an invalidated source is replaced.
package d.w;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;

public class f_2 {
    /** mLiveData */
    @SuppressWarnings("rawtypes")
    public final LiveData b = new d.r.t<i_2<Object>>();
    private final d.w.e_2.a<Object, Object> factory;
    private final i_2.d_2 config;
    private final Executor notifyExecutor, fetchExecutor;

    @SuppressWarnings("unchecked")
    public f_2(Executor fetchExecutor, Object initialKey, d.w.e_2.a factory, i_2.d_2 config, Executor notifyExecutor, Executor fetchExecutor2) {
        this.factory = factory;
        this.config = config;
        this.notifyExecutor = notifyExecutor;
        this.fetchExecutor = fetchExecutor;
        // Computes here on the calling thread, not on the fetch executor once observed, as the
        // library does; initialKey and fetchExecutor2 go unused.
        compute();
    }

    @SuppressWarnings("unchecked")
    private void compute() {
        d.w.e_2<Object, Object> source = factory.a();
        if (source == null) return;
        source.onInvalidated.add(this::compute);
        i_2<Object> list = new i_2<>(source, config, notifyExecutor, fetchExecutor);
        if (source instanceof g_2) {
            g_2<Object, Object> pages = (g_2<Object, Object>) source;
            fetchExecutor.execute(() -> pages.loadInitial(new g_2.f<>(config.d, config.c), new g_2.d_2<>(pages, list)));
        }
        b.a(list);
    }
}
