/*
 * Holds one list-screen layout's views in public final fields, so screen code reads them directly
 * instead of looking each one up. The constructor takes every view already resolved and stores it
 * unchanged. After that nothing in the object changes. The set covers container and footer frames,
 * two cards, a RecyclerView, a progress bar, rows, a separator, labels and one nested binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CourseListBinding2 {
    public final FrameLayout containerFrame;

    public final ImageView imageView;

    public final CardView cardView;

    public final RecyclerView itemsRecycler;

    public final ProgressBar loadingBar;

    public final LinearLayout headerRow;

    public final FrameLayout footerFrame;

    public final LinearLayout footerRow;

    public final View separatorView;

    public final CardView secondaryCard;

    public final TextView titleLabel;

    /**
     * This is the only field whose type is a binding class (ListItemBinding) rather than an
     * android or androidx widget, so the views it covers are reached through it.
     */
    public final ListItemBinding itemBinding;

    public final TextView subtitleLabel;

    public final TextView countLabel;

    public final TextView statusLabel;

    public CourseListBinding2(@NonNull FrameLayout containerFrame, @NonNull ImageView imageView,
            @NonNull CardView cardView, @NonNull RecyclerView itemsRecycler,
            @NonNull ProgressBar loadingBar, @NonNull LinearLayout headerRow,
            @NonNull FrameLayout footerFrame, @NonNull LinearLayout footerRow,
            @NonNull View separatorView, @NonNull CardView secondaryCard, @NonNull TextView titleLabel,
            @NonNull ListItemBinding itemBinding, @NonNull TextView subtitleLabel,
            @NonNull TextView countLabel, @NonNull TextView statusLabel) {
        this.containerFrame = containerFrame;
        this.imageView = imageView;
        this.cardView = cardView;
        this.itemsRecycler = itemsRecycler;
        this.loadingBar = loadingBar;
        this.headerRow = headerRow;
        this.footerFrame = footerFrame;
        this.footerRow = footerRow;
        this.separatorView = separatorView;
        this.secondaryCard = secondaryCard;
        this.titleLabel = titleLabel;
        this.itemBinding = itemBinding;
        this.subtitleLabel = subtitleLabel;
        this.countLabel = countLabel;
        this.statusLabel = statusLabel;
    }
}
