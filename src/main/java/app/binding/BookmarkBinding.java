/*
 * Collects the views of a bookmark list screen into one immutable object. The constructor only
 * copies its seven arguments into final fields.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Holds the views of fragment_bookmarks; the caller looks them up and passes them in. */
public final class BookmarkBinding {
    public final FrameLayout root;
    public final ConstraintLayout list;
    public final ProgressBar loader;
    /**
     * Typed EmptyStateBinding, the same type as DownloadsBinding.holder and
     * HistoryBinding.emptyState, while noInternet below is an EmptyRetryBinding.
     */
    public final EmptyStateBinding placeholder;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout refresh;
    public final EmptyRetryBinding noInternet;

    public BookmarkBinding(FrameLayout root, ConstraintLayout list, ProgressBar loader, EmptyStateBinding placeholder, RecyclerView recycler, SwipeRefreshLayout refresh, EmptyRetryBinding noInternet) {
        this.root = root;
        this.list = list;
        this.loader = loader;
        this.placeholder = placeholder;
        this.recycler = recycler;
        this.refresh = refresh;
        this.noInternet = noInternet;
    }
}
