package org.belvetec.statics;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The skeleton placeholder shown while a list loads: a shimmering frame around placeholder rows.
 */
public class Skeleton_loader extends ShimmerFrameLayout {
    public Skeleton_loader(Context context) {
        super(context);
    }

    public Skeleton_loader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
