// Stand-in for com.denzcoskun.imageslider.ImageSlider: shows one slide at a time and moves on every period while sliding; images at local addresses (file, content, android.resource) are shown, others stay empty.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

public class ImageSlider extends FrameLayout {
    private final ImageView image;
    private final List<SlideModel> slides = new ArrayList<>();
    private ScaleTypes scaleType = ScaleTypes.FIT;
    private int index;
    private long period;
    private final Runnable next = this::next;

    public ImageSlider(Context context) { this(context, null); }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageList(List<SlideModel> list, ScaleTypes scaleType) {
        slides.clear();
        slides.addAll(list);
        this.scaleType = scaleType;
        index = 0;
        show();
    }

    public void startSliding(long changeablePeriod) {
        period = changeablePeriod;
        removeCallbacks(next);
        if (period > 0) postDelayed(next, period);
    }

    public void stopSliding() {
        period = 0;
        removeCallbacks(next);
    }

    private void next() {
        if (!slides.isEmpty()) {
            index = (index + 1) % slides.size();
            show();
        }
        if (period > 0 && isAttachedToWindow()) postDelayed(next, period);
    }

    private void show() {
        image.setScaleType(scaleType == ScaleTypes.CENTER_CROP ? ImageView.ScaleType.CENTER_CROP
                : scaleType == ScaleTypes.CENTER_INSIDE ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY);
        image.setImageDrawable(null);
        if (slides.isEmpty() || slides.get(index).getImageUrl() == null) return;
        Uri uri = Uri.parse(slides.get(index).getImageUrl());
        String scheme = uri.getScheme();
        // Only file, content and android.resource addresses are shown, and http or https images
        // stay empty, unlike the library, which downloads remote images.
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) image.setImageURI(uri);
    }
}
