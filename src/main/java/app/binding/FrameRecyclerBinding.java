/*
 * Groups the four views of a layout built around a RecyclerView: a wrapping frame, a placeholder
 * icon, the list and a text label, all fixed at construction.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding {
    public final FrameLayout wrapperFrame;

    public final ImageView placeholderIcon;

    public final RecyclerView gridRecycler;

    public final TextView emptyLabel;

    /**
     * Arguments are stored in declaration order with no checks or aliases.
     */
    public FrameRecyclerBinding(@NonNull FrameLayout wrapperFrame,
            @NonNull ImageView placeholderIcon, @NonNull RecyclerView gridRecycler,
            @NonNull TextView emptyLabel) {
        this.wrapperFrame = wrapperFrame;
        this.placeholderIcon = placeholderIcon;
        this.gridRecycler = gridRecycler;
        this.emptyLabel = emptyLabel;
    }
}
