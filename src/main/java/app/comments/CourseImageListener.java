/*
 * Receives image load results for one course card. When a resource arrives, it stops the card's
 * shimmer, hides it and shows the image view; both callbacks return false.
 */
package app.comments;

import android.graphics.drawable.Drawable;
import android.view.View;

import e.b.a.o.a;
import e.b.a.o.n.r;
import e.b.a.s.d_2;
import e.b.a.s.h.i_2;

public class CourseImageListener implements d_2
{

    public final CourseAdapter.CourseViewHolder holder;

    public CourseImageListener(CourseAdapter adapter, CourseAdapter.CourseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(r e, Object model, i_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, i_2 target, a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable)resource;
        holder.shimmer.b();
        holder.shimmer.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
