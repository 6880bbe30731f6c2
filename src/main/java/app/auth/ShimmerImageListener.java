/*
 * Image request listener that swaps a loading placeholder for the image. On success it calls
 * shimmerLayout.b(), hides the shimmer layout and shows the ImageView; on failure it changes
 * nothing, so the shimmer stays visible. Both methods return false.
 */
package app.auth;

import android.view.View;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;

import e.b.a.o.a;
import e.b.a.o.n.r;
import e.b.a.s.d_2;
import e.b.a.s.h.i_2;

public final class ShimmerImageListener implements d_2 {
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView imageView;
    public ShimmerImageListener(ShimmerFrameLayout shimmerLayout,ImageView imageView)
    {
        this.shimmerLayout=shimmerLayout;
        this.imageView=imageView;
    }
    @Override
    public boolean a(Object resource, Object model, i_2 target, a dataSource, boolean isFirstResource) {
        shimmerLayout.b();
        shimmerLayout.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean a(r e, Object model, i_2 target, boolean isFirstResource) {
        return false;
    }
}
