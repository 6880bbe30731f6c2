// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a LinearLayoutManager with a span count; the RecyclerView stand-in lays items out in that many columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private int spanCount;

    public GridLayoutManager(Context context, int spanCount) { this(context, spanCount, VERTICAL, false); }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    public int getSpanCount() { return spanCount; }

    public void setSpanCount(int spanCount) { this.spanCount = spanCount; }
}
