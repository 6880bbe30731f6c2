/*
 * Reacts to a thumbnail load for one VideoViewHolder: on success it calls shimmerLayout.b(), hides
 * the shimmer layout and shows the thumbnail, while a failure changes no views.
 */
package app.lecture;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.b.a.o.a;
import e.b.a.o.n.r;
import e.b.a.s.d_2;
import e.b.a.s.h.i_2;

public class ImageLoadListener implements d_2 {
    public final VideoListAdapter.VideoViewHolder holder;

    public ImageLoadListener(VideoListAdapter videoListAdapter, VideoListAdapter.VideoViewHolder holder) {
        this.holder = holder;

    }

    @Override
    public boolean a(@Nullable r e, Object model, i_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(@NonNull Object resource, @NonNull Object model, i_2 target, @NonNull a dataSource, boolean isFirstResource) {
        Drawable gdrawable = (Drawable)resource;
        holder.shimmerLayout.b();
        // INVISIBLE rather than GONE keeps the shimmer's slot in the layout instead of removing it
        // from measurement.
        holder.shimmerLayout.setVisibility(View.INVISIBLE);
        holder.thumbnail.setVisibility(View.VISIBLE);
        return false;
    }


}
