/*
 * Holds the views of a history screen as ten final fields built from nine constructor arguments.
 * One view is stored under two names.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Holds the views of fragment_history; the caller looks them up and passes them in. */
public final class HistoryBinding {
    public final ConstraintLayout root;
    public final ImageView clearButton;
    public final ImageView backButton;
    public final FrameLayout historyFrame;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout topBar;
    public final ProgressBar historyLoader;
    public final EmptyStateBinding emptyState;
    /**
     * keyListenerView is not a parameter. The constructor sets it to root, so both fields refer to
     * the same ConstraintLayout.
     */
    public final ConstraintLayout keyListenerView;

    /**
     * Takes nine views in field order. topBar, the seventh, is also a ConstraintLayout, so
     * swapping it with root, the first, compiles and changes both root and keyListenerView.
     */
    public HistoryBinding(ConstraintLayout root, ImageView clearButton, ImageView backButton, FrameLayout historyFrame, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, ConstraintLayout topBar, ProgressBar historyLoader, EmptyStateBinding emptyState) {
        this.root = root;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.historyFrame = historyFrame;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.historyLoader = historyLoader;
        this.emptyState = emptyState;
        // Reuses the root argument, so a null root leaves keyListenerView null as well.
        this.keyListenerView = root;
    }
}
