/*
 * Holds a list screen made of a recycler view, a progress bar and a nested empty-state binding
 * under a FrameLayout root.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding {
    public final FrameLayout root;
    public final EmptyStateBinding emptyState;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * purchaseLoader and purchaseRecycler are not separate views; the constructor points them at
     * progressBar and recyclerView.
     */
    public final ProgressBar purchaseLoader;
    public final RecyclerView purchaseRecycler;

    public RecyclerScreenBinding(FrameLayout root, EmptyStateBinding emptyState, ProgressBar progressBar, RecyclerView recyclerView) {
        this.root = root;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.purchaseLoader = progressBar;
        this.purchaseRecycler = recyclerView;
    }
}
