// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior: places its view at the bottom of a CoordinatorLayout by state (expanded, collapsed to the peek height, hidden), moves it on drags and nested scrolls and reports to callbacks.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.c<V> {
    public static final int STATE_DRAGGING = 1, STATE_SETTLING = 2, STATE_EXPANDED = 3, STATE_COLLAPSED = 4,
            STATE_HIDDEN = 5, STATE_HALF_EXPANDED = 6, PEEK_HEIGHT_AUTO = -1;

    /** skipCollapsed */
    public boolean x;
    /** lastNestedScrollDy */
    public int C;
    /** nestedScrolled */
    public boolean D;
    private int state = STATE_COLLAPSED;
    private int peekHeight = PEEK_HEIGHT_AUTO;
    private boolean hideable;
    private final List<c_2> callbacks = new ArrayList<>();
    private V view;
    private int parentHeight, parentWidth;
    private float downY, lastY;
    private boolean dragging;

    public BottomSheetBehavior() { }

    /** Built from a layout's layout_behavior; reads behavior_peekHeight, behavior_hideable and behavior_skipCollapsed. */
    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only these three attributes are read here; others, such as behavior_fitToContents and
        // behavior_draggable, are ignored, unlike in the library.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("behavior_hideable".equals(name)) hideable = attrs.getAttributeBooleanValue(i, false);
            else if ("behavior_skipCollapsed".equals(name)) x = attrs.getAttributeBooleanValue(i, false);
            else if ("behavior_peekHeight".equals(name) && !"auto".equals(attrs.getAttributeValue(i))) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attrs.getAttributeNameResource(i)});
                peekHeight = a.getDimensionPixelSize(0, PEEK_HEIGHT_AUTO);
                a.recycle();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof CoordinatorLayout.LayoutParams)) throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        Object behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        return (BottomSheetBehavior<V>) behavior;
    }

    /** from */
    public static <V extends View> BottomSheetBehavior<V> b(V view) { return from(view); }

    public int getState() { return state; }

    public void setState(int state) {
        if (state == this.state) return;
        if (view == null || parentHeight == 0) {
            if (state == STATE_EXPANDED || state == STATE_COLLAPSED || state == STATE_HALF_EXPANDED || (hideable && state == STATE_HIDDEN)) this.state = state;
            return;
        }
        // Any state reaches settle here, so STATE_DRAGGING or STATE_SETTLING gets stored, and
        // STATE_HIDDEN gets stored even when the sheet is not hideable; the library throws for the
        // first two and refuses to hide a sheet that is not hideable.
        settle(state);
    }

    /** setState */
    public void b(int state) { setState(state); }

    public void setPeekHeight(int peekHeight) { setPeekHeight(peekHeight, false); }

    public void setPeekHeight(int peekHeight, boolean animate) {
        // The animate flag is ignored here; the library can animate the change of peek height.
        this.peekHeight = peekHeight;
        if (view != null && state == STATE_COLLAPSED) view.requestLayout();
    }

    public int getPeekHeight() { return peekHeight; }

    public void setSkipCollapsed(boolean skipCollapsed) { x = skipCollapsed; }

    /**
     * Only the flag changes here; the library also moves a hidden sheet to collapsed when hideable
     * is turned off.
     */
    public void setHideable(boolean hideable) { this.hideable = hideable; }

    public void addBottomSheetCallback(BottomSheetCallback callback) { callbacks.add(callback); }

    /** addBottomSheetCallback */
    public void b(c_2 callback) { callbacks.add(callback); }

    private int expandedTop() { return Math.max(0, parentHeight - view.getHeight()); }

    private int collapsedTop() {
        int peek = peekHeight == PEEK_HEIGHT_AUTO
                ? Math.max((int) (64 * view.getResources().getDisplayMetrics().density), parentHeight - parentWidth * 9 / 16) : peekHeight;
        return Math.max(expandedTop(), parentHeight - peek);
    }

    private int topFor(int state) {
        if (state == STATE_EXPANDED) return expandedTop();
        if (state == STATE_HIDDEN) return parentHeight;
        if (state == STATE_HALF_EXPANDED) return Math.max(expandedTop(), parentHeight / 2);
        return collapsedTop();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        view = child;
        parentHeight = parent.getHeight();
        parentWidth = parent.getWidth();
        // The child is only shifted, never laid out first; the library calls parent.onLayoutChild
        // before it offsets the child.
        if (state != STATE_DRAGGING) child.offsetTopAndBottom(topFor(state) - child.getTop());
        return true;
    }

    private void moveTo(int top) {
        int max = hideable ? parentHeight : collapsedTop();
        view.offsetTopAndBottom(Math.max(expandedTop(), Math.min(max, top)) - view.getTop());
        float collapsed = collapsedTop(), slide = view.getTop() > collapsed
                ? (collapsed - view.getTop()) / Math.max(1, parentHeight - collapsed)
                : (collapsed - view.getTop()) / Math.max(1, collapsed - expandedTop());
        for (c_2 cb : new ArrayList<>(callbacks)) cb.a(view, slide);
    }

    private void settle(int target) {
        if (target == STATE_COLLAPSED && x && hideable && state != STATE_HIDDEN && view.getTop() > collapsedTop()) target = STATE_HIDDEN;
        // The sheet jumps straight to its target and STATE_SETTLING is never reported, unlike the
        // library, which animates the sheet there.
        moveTo(topFor(target));
        setStateInternal(target);
    }

    private void setStateInternal(int state) {
        if (this.state == state) return;
        this.state = state;
        for (c_2 cb : new ArrayList<>(callbacks)) cb.a(view, state);
    }

    /** Picks the state nearest to where the sheet was let go, in the direction it was moving. */
    private void release(float dy) {
        int top = view.getTop();
        int target;
        // The target comes from the sign of the total finger travel, not from the release velocity
        // the library uses.
        if (dy < 0) target = STATE_EXPANDED;
        else if (hideable && (x || top > collapsedTop())) target = STATE_HIDDEN;
        else target = top - expandedTop() < collapsedTop() - top ? STATE_EXPANDED : STATE_COLLAPSED;
        settle(target);
    }

    @Override
    public boolean a(CoordinatorLayout parent, V child, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                boolean inside = downY >= child.getTop() && downY < child.getBottom();
                if (!dragging && inside && Math.abs(event.getY() - downY) > ViewConfiguration.get(parent.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    lastY = event.getY();
                    setStateInternal(STATE_DRAGGING);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean b(CoordinatorLayout parent, V child, MotionEvent event) {
        if (view == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return downY >= child.getTop() && downY < child.getBottom();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return a(parent, child, event);
                moveTo(child.getTop() + (int) (event.getY() - lastY));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                release(event.getY() - downY);
                return true;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        C = 0;
        D = false;
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        if (view == null) return;
        int top = child.getTop(), moved;
        if (dy > 0) moved = Math.min(dy, top - expandedTop());
        else if (!target.canScrollVertically(-1)) moved = Math.max(dy, top - (hideable ? parentHeight : collapsedTop()));
        else moved = 0;
        if (moved == 0) return;
        moveTo(top - moved);
        consumed[1] = moved;
        setStateInternal(STATE_DRAGGING);
        C = dy;
        D = true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        if (view == null || state == STATE_EXPANDED) return;
        if (D) release(-C);
        D = false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return state != STATE_EXPANDED;
    }

    /** BottomSheetCallback under its short name: a(View,int) = onStateChanged, a(View,float) = onSlide. */
    public abstract static class c_2 {
        public c_2() { }

        public abstract void a(View bottomSheet, int newState);

        public abstract void a(View bottomSheet, float slideOffset);
    }

    public abstract static class BottomSheetCallback extends c_2 {
        public BottomSheetCallback() { }

        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);

        @Override
        public void a(View bottomSheet, int newState) { onStateChanged(bottomSheet, newState); }

        @Override
        public void a(View bottomSheet, float slideOffset) { onSlide(bottomSheet, slideOffset); }
    }
}
