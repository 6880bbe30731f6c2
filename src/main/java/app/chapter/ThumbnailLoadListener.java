/*
 * Holds one lecture row's holder and implements two a() overloads. The overload that takes a
 * resource casts it to Drawable, calls b() on the row's shimmer, makes the shimmer INVISIBLE and
 * shows the thumbnail. The r overload does nothing, and both overloads return false.
 */
package app.chapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import e.b.a.o.a;
import e.b.a.o.n.r;
import e.b.a.s.d_2;
import e.b.a.s.h.i_2;

/**
 * Listener that hides the shimmer and shows the thumbnail once the image is ready.
 */
public class ThumbnailLoadListener implements d_2 {
    public final LectureListAdapter.LectureViewHolder holder;

    public ThumbnailLoadListener(LectureListAdapter adapter, LectureListAdapter.LectureViewHolder lectureViewHolder) {
        this.holder = lectureViewHolder;
    }

    @Override
    public boolean a(r e, Object model, i_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, i_2 target, a dataSource, boolean isFirstResource) {
        Drawable result = (Drawable) resource;
        holder.shimmer.b();
        holder.shimmer.setVisibility(View.INVISIBLE);
        holder.thumbnail.setVisibility(View.VISIBLE);
        return false;
    }
}
