/*
 * Bundles a LinearLayout container with an icon, a RecyclerView and a nested EmptyStateBinding.
 * All four references are fixed when the constructor runs.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContainerBinding {
    public final LinearLayout containerLayout;

    public final ImageView headerIcon;

    /**
     * Holds a binding object of type EmptyStateBinding, not a widget, so the views it covers are
     * reached through its own fields.
     */
    public final EmptyStateBinding sectionHeader;

    public final RecyclerView sectionRecycler;

    public RecyclerContainerBinding(@NonNull LinearLayout containerLayout,
            @NonNull ImageView headerIcon, @NonNull EmptyStateBinding sectionHeader,
            @NonNull RecyclerView sectionRecycler) {
        this.containerLayout = containerLayout;
        this.headerIcon = headerIcon;
        this.sectionHeader = sectionHeader;
        this.sectionRecycler = sectionRecycler;
    }
}
