// Stand-in for com.facebook.shimmer.ShimmerFrameLayout: a FrameLayout that draws a light band sweeping across its children while the shimmer runs.
package com.facebook.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    private final Paint paint = new Paint();
    private ValueAnimator animator;
    private float progress;
    private boolean started;

    public ShimmerFrameLayout(Context context) { this(context, null); }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        started = true;
    }

    public void startShimmer() {
        started = true;
        if (isAttachedToWindow()) animator().start();
    }

    /** startShimmer */
    public void a() { startShimmer(); }

    public void stopShimmer() {
        started = false;
        if (animator != null) animator.cancel();
        invalidate();
    }

    /** stopShimmer */
    public void b() { stopShimmer(); }

    public boolean isShimmerStarted() { return started; }

    private ValueAnimator animator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        return animator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) animator().start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!started || getWidth() == 0) return;
        // The band is always white and a third of the width, and it sweeps from just off the left
        // edge: at width 300, x runs from -100 to 300. The library takes these from its Shimmer
        // settings.
        float band = getWidth() / 3f, x = -band + progress * (getWidth() + band);
        paint.setShader(new LinearGradient(x, 0, x + band, 0, new int[] {0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + band, getHeight(), paint);
    }
}
