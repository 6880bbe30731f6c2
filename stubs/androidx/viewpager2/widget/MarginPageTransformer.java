// Stand-in for androidx.viewpager2.widget.MarginPageTransformer: puts a fixed gap between neighbouring pages.
package androidx.viewpager2.widget;

import android.view.View;

/**
 * The library rejects a negative margin and mirrors the offset in right-to-left layouts; this stub
 * does neither.
 */
public final class MarginPageTransformer implements ViewPager2.k {
    private final int marginPx;

    public MarginPageTransformer(int marginPx) { this.marginPx = marginPx; }

    @Override
    public void transformPage(View page, float position) { page.setTranslationX(marginPx * position); }
}
