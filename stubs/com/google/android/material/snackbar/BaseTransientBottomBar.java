// Stand-in for com.google.android.material.snackbar.BaseTransientBottomBar: a bar view shown at the bottom of a parent (above an anchor view) while the SnackbarManager lets it.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import e.g.b.e.j0.SnackbarManager;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;

    /** view */
    public final j c_4;
    public final SnackbarManager.b managerCallback = new SnackbarManager.b() {
        @Override
        public void show() { showView(); }

        @Override
        public void dismiss(int event) { hideView(); }
    };
    final ViewGroup targetParent;
    private int duration;
    private int anchorId;
    private View anchor;

    protected BaseTransientBottomBar(ViewGroup parent, j view, int duration) {
        targetParent = parent;
        c_4 = view;
        this.duration = duration;
    }

    @SuppressWarnings("unchecked")
    public B setDuration(int duration) {
        this.duration = duration;
        return (B) this;
    }

    public int getDuration() { return duration; }

    @SuppressWarnings("unchecked")
    public B setAnchorView(int anchorViewId) {
        anchorId = anchorViewId;
        anchor = null;
        return (B) this;
    }

    /** setAnchorView(id) */
    public B c(int anchorViewId) { return setAnchorView(anchorViewId); }

    @SuppressWarnings("unchecked")
    public B setAnchorView(View anchorView) {
        anchor = anchorView;
        anchorId = 0;
        return (B) this;
    }

    public void show() { SnackbarManager.getInstance().show(duration, managerCallback); }

    /** show */
    public void g() { show(); }

    public void dismiss() { a(3); }

    /** dispatchDismiss(event) */
    @SuppressWarnings("unchecked")
    public B a(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
        return (B) this;
    }

    /**
     * True while the bar view has a parent; the library instead asks SnackbarManager whether this
     * bar is the current one.
     */
    public boolean isShown() { return c_4.getParent() != null; }

    /**
     * Adds the bar at once with no slide or fade, unlike the library, which animates it in.
     */
    void showView() {
        Context context = targetParent.getContext();
        int margin = (int) (8 * context.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.setMargins(margin, margin, margin, margin);
        View anchorView = anchor != null ? anchor : anchorId != 0 ? targetParent.getRootView().findViewById(anchorId) : null;
        if (anchorView != null && anchorView.isShown()) {
            int[] a = new int[2], p = new int[2];
            anchorView.getLocationInWindow(a);
            targetParent.getLocationInWindow(p);
            lp.bottomMargin += Math.max(0, p[1] + targetParent.getHeight() - a[1]);
        }
        if (c_4.getParent() != null) ((ViewGroup) c_4.getParent()).removeView(c_4);
        targetParent.addView(c_4, lp);
    }

    void hideView() {
        if (c_4.getParent() != null) ((ViewGroup) c_4.getParent()).removeView(c_4);
        SnackbarManager.getInstance().onDismissed(managerCallback);
    }

    /** SnackbarBaseLayout */
    public static class j extends FrameLayout {
        private int animationMode;

        public j(Context context) { super(context); }

        /**
         * Only stored; nothing here reads it to choose fade or slide, as the library does.
         */
        public void setAnimationMode(int animationMode) { this.animationMode = animationMode; }

        public int getAnimationMode() { return animationMode; }
    }
}
