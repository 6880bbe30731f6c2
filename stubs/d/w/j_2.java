// Stand-in for androidx.paging.PagedListAdapter (obfuscated name): an adapter whose items come from a submitted paged list.
package d.w;

import androidx.recyclerview.widget.RecyclerView;

public abstract class j_2<T, VH extends RecyclerView.b0> extends RecyclerView.e_2<VH> {
    /** mDiffer */
    public final a<T> c;

    public j_2(d.x.e.o.d_2<T> diffCallback) { c = new a<>(this, diffCallback); }

    /** getItemCount */
    @Override
    public int b() { return c.count(); }

    /** submitList */
    public void a(i_2<T> list) { c.submit(list); }
}
