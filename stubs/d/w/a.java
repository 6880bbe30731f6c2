// Stand-in for androidx.paging.AsyncPagedListDiffer: holds the adapter's current paged list and tells the adapter when it changes.
package d.w;

import androidx.recyclerview.widget.RecyclerView;

public class a<T> {
    /** mPagedList */
    public i_2<T> f;
    /** mSnapshot */
    public i_2<T> g;
    private final RecyclerView.Adapter<?> adapter;
    final d.x.e.o.d_2<T> diffCallback;

    public a(RecyclerView.Adapter<?> adapter, d.x.e.o.d_2<T> diffCallback) {
        this.adapter = adapter;
        this.diffCallback = diffCallback;
    }

    int count() { return f != null ? f.size() : g != null ? g.size() : 0; }

    /**
     * No diff is computed here and diffCallback is never used: the whole adapter is refreshed,
     * whereas the library diffs the old and new lists on a background thread.
     */
    void submit(i_2<T> list) {
        if (f != null) f.listener = null;
        f = list;
        g = null;
        if (list != null) list.listener = adapter::notifyDataSetChanged;
        adapter.notifyDataSetChanged();
    }
}
