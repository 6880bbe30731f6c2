/*
 * A bottom sheet behavior that only lets itself be dragged while dragEnabled is set, and
 * dragEnabled starts false. Touch events and nested scroll and fling events reach
 * BottomSheetBehavior only while it is true.
 */
package org.belvetec.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BackDropBehavior<V extends View> extends BottomSheetBehavior<V> {

    public boolean dragEnabled = false;

    public BackDropBehavior() {
    }

    public BackDropBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * With dragEnabled false, the && short-circuits, super.a is never called and the event is not
     * handled; b below works the same way.
     */
    @Override
    public boolean a(CoordinatorLayout parent, V child, MotionEvent event) {
        return dragEnabled && super.a(parent, child, event);
    }

    @Override
    public boolean b(CoordinatorLayout parent, V child, MotionEvent event) {
        return dragEnabled && super.b(parent, child, event);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed, int type) {
        if(dragEnabled)
            super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        // Unlike the other overrides, this one does not call super: it resets C and D itself and
        // claims only vertical scrolls.
        if (dragEnabled) {
            C = 0;
            D = false;
            // 2 is the vertical scroll axis
            if ((axes & 2) != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return dragEnabled && super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    /**
     * Returns false in every case, so a fling is never reported as consumed here.
     */
    @Override
    public boolean onNestedFling(CoordinatorLayout parent, V child, View target, float velX, float velY, boolean consumed) {
        return dragEnabled && false;
    }
}
