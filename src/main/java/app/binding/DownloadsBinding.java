/*
 * Holds the views of a downloads screen as ten final fields. The constructor copies them one by
 * one from its arguments, with no lookup or validation.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the views of fragment_downloads; the caller looks them up and passes them in. */
public final class DownloadsBinding {
    public final ConstraintLayout root;
    public final ScrollView scrollView;
    public final ImageView backButton;
    /**
     * holder's type, EmptyStateBinding, is the same type used by BookmarkBinding.placeholder and
     * HistoryBinding.emptyState.
     */
    public final EmptyStateBinding holder;
    /**
     * topBar and root are both ConstraintLayouts, passed fifth and first. Swapping them compiles.
     */
    public final ConstraintLayout topBar;
    public final RecyclerView recyclerView;
    public final ImageView settingsButton;
    /**
     * storageProgress gets no max or progress here, and storageText is a separate TextView.
     * Keeping the bar and its text in step is the caller's job.
     */
    public final ProgressBar storageProgress;
    public final LinearLayout storageStatus;
    public final TextView storageText;

    public DownloadsBinding(ConstraintLayout root, ScrollView scrollView, ImageView backButton, EmptyStateBinding holder, ConstraintLayout topBar, RecyclerView recyclerView, ImageView settingsButton, ProgressBar storageProgress, LinearLayout storageStatus, TextView storageText) {
        this.root = root;
        this.scrollView = scrollView;
        this.backButton = backButton;
        this.holder = holder;
        this.topBar = topBar;
        this.recyclerView = recyclerView;
        this.settingsButton = settingsButton;
        this.storageProgress = storageProgress;
        this.storageStatus = storageStatus;
        this.storageText = storageText;
    }
}
