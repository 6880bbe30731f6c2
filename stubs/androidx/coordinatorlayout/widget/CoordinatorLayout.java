// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: a FrameLayout whose children may carry a Behavior (from layout_behavior) that measures, places and takes touches and nested scrolls for them.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Behaviors get only measure, layout, touch and nested pre-scroll, fling and stop calls here,
 * while AndroidX also has dependencies, anchors, insets and onNestedScroll.
 */
public class CoordinatorLayout extends FrameLayout {
    private View touching;
    private final List<View> nested = new ArrayList<>();

    public CoordinatorLayout(Context context) { super(context); }

    public CoordinatorLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @SuppressWarnings("unchecked")
    static c<View> behavior(View child) {
        android.view.ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? (c<View>) ((LayoutParams) lp).behavior : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            c<View> b = behavior(child);
            // The FrameLayout always measures the child first and this hook returns nothing,
            // whereas in AndroidX a Behavior returning true replaces the parent's measuring.
            if (b != null && child.getVisibility() != GONE) b.onMeasureChild(this, child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            c<View> b = behavior(child);
            // The return value is ignored and the child is already placed, while AndroidX places
            // the child itself only when the Behavior returns false.
            if (b != null && child.getVisibility() != GONE) b.onLayoutChild(this, child, getLayoutDirection());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) touching = null;
        for (int i = getChildCount() - 1; i >= 0 && touching == null; i--) {
            View child = getChildAt(i);
            c<View> b = behavior(child);
            if (b != null && b.a(this, child, ev)) touching = child;
        }
        return touching != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (touching != null) {
            handled = behavior(touching).b(this, touching, ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = getChildCount() - 1; i >= 0 && touching == null; i--) {
                View child = getChildAt(i);
                c<View> b = behavior(child);
                if (b != null && b.b(this, child, ev)) touching = child;
            }
            handled = touching != null;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) touching = null;
        return handled || super.onTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        nested.clear();
        // GONE children are asked too, while AndroidX skips them.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            c<View> b = behavior(v);
            if (b != null && b.onStartNestedScroll(this, v, child, target, axes, 0)) nested.add(v);
        }
        return !nested.isEmpty();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int[] used = new int[2];
        for (View v : nested) {
            used[0] = used[1] = 0;
            behavior(v).onNestedPreScroll(this, v, target, dx, dy, used, 0);
            consumed[0] = Math.abs(used[0]) > Math.abs(consumed[0]) ? used[0] : consumed[0];
            consumed[1] = Math.abs(used[1]) > Math.abs(consumed[1]) ? used[1] : consumed[1];
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean handled = false;
        for (View v : nested) handled |= behavior(v).onNestedPreFling(this, v, target, velocityX, velocityY);
        return handled;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        boolean handled = false;
        for (View v : nested) handled |= behavior(v).onNestedFling(this, v, target, velocityX, velocityY, consumed);
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        for (View v : nested) behavior(v).onStopNestedScroll(this, v, target, 0);
        nested.clear();
        super.onStopNestedScroll(target);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() { return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        c<?> behavior;

        public LayoutParams(int width, int height) { super(width, height); }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) { super(source); }

        public LayoutParams(MarginLayoutParams source) { super(source); }

        /** Reads layout_behavior (a class name, absolute or starting with '.' for the app package) and builds the Behavior from (Context, AttributeSet). */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (!"layout_behavior".equals(attrs.getAttributeName(i))) continue;
                String name = attrs.getAttributeValue(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res != 0) {
                    TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attrs.getAttributeNameResource(i)});
                    name = a.getString(0);
                    a.recycle();
                }
                if (name == null || name.isEmpty()) continue;
                // A name without any dot is used as it stands, while AndroidX prefixes it with the
                // androidx.coordinatorlayout.widget package.
                if (name.startsWith(".")) name = context.getPackageName() + name;
                try {
                    behavior = (c<?>) Class.forName(name, true, context.getClassLoader())
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
        }

        public c<?> getBehavior() { return behavior; }

        public void setBehavior(c<?> behavior) { this.behavior = behavior; }
    }

    /** CoordinatorLayout.Behavior */
    public abstract static class c<V extends View> {
        public c() { }

        public c(Context context, AttributeSet attrs) { }

        public void onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) { }

        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) { return false; }

        /** onInterceptTouchEvent */
        public boolean a(CoordinatorLayout parent, V child, MotionEvent ev) { return false; }

        /** onTouchEvent */
        public boolean b(CoordinatorLayout parent, V child, MotionEvent ev) { return false; }

        public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target, int axes, int type) { return false; }

        public void onNestedPreScroll(CoordinatorLayout parent, V child, View target, int dx, int dy, int[] consumed, int type) { }

        public void onStopNestedScroll(CoordinatorLayout parent, V child, View target, int type) { }

        public boolean onNestedPreFling(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY) { return false; }

        public boolean onNestedFling(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY, boolean consumed) { return false; }
    }
}
