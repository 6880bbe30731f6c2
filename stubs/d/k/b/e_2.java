// Stand-in for androidx.customview.widget.ViewDragHelper: captures a child on drag, moves it within the callback's clamps and settles it with an OverScroller.
package d.k.b;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class e_2 {
    /** ViewDragHelper.Callback */
    public abstract static class c_2 {
        /** tryCaptureView */
        public abstract boolean b(View child, int pointerId);

        /** onViewPositionChanged */
        public void a(View changedView, int left, int top, int dx, int dy) { }

        /** onViewReleased */
        public void a(View releasedChild, float xvel, float yvel) { }

        /** getViewVerticalDragRange */
        public int b(View child) { return 0; }

        /** clampViewPositionVertical */
        public int b(View child, int top, int dy) { return 0; }

        /** clampViewPositionHorizontal */
        public int a(View child, int left, int dx) { return 0; }
    }

    private static final int IDLE = 0, DRAGGING = 1, SETTLING = 2;

    /** mTouchSlop */
    public int b;
    /** mMinVelocity */
    public float n;
    private final float maxVelocity;
    private final ViewGroup parent;
    private final c_2 callback;
    private final OverScroller scroller;
    private View captured;
    private int state = IDLE;
    private float downX, downY, lastX, lastY;
    private VelocityTracker tracker;

    private e_2(ViewGroup parent, c_2 callback) {
        this.parent = parent;
        this.callback = callback;
        ViewConfiguration config = ViewConfiguration.get(parent.getContext());
        b = config.getScaledTouchSlop();
        n = config.getScaledMinimumFlingVelocity();
        maxVelocity = config.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(parent.getContext());
    }

    /** create(parent, sensitivity, callback) */
    public static e_2 a(ViewGroup parent, float sensitivity, c_2 callback) {
        e_2 helper = new e_2(parent, callback);
        helper.b = (int) (helper.b * (1 / sensitivity));
        return helper;
    }

    /** smoothSlideViewTo */
    public boolean a(View child, int finalLeft, int finalTop) {
        captured = child;
        return settle(finalLeft, finalTop);
    }

    /** settleCapturedViewAt */
    public boolean b(int finalLeft, int finalTop) {
        // There is no check that this runs inside onViewReleased, unlike the library, which throws
        // IllegalStateException otherwise.
        return settle(finalLeft, finalTop);
    }

    private boolean settle(int finalLeft, int finalTop) {
        int startLeft = captured.getLeft(), startTop = captured.getTop();
        int dx = finalLeft - startLeft, dy = finalTop - startTop;
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            state = IDLE;
            return false;
        }
        // The duration depends only on distance: 200 ms plus a third of the pixels moved, capped
        // at 600, so dx 150 and dy 0 give 250 ms. The library also weighs the release velocity and
        // the callback's drag ranges.
        int duration = Math.min(600, 200 + (Math.abs(dx) + Math.abs(dy)) / 3);
        scroller.startScroll(startLeft, startTop, dx, dy, duration);
        state = SETTLING;
        return true;
    }

    /** continueSettling */
    public boolean a(boolean deferCallbacks) {
        // deferCallbacks is ignored and no drag-state callback fires when settling ends, whereas
        // the library reports the state change and posts it when deferring.
        if (state == SETTLING) {
            boolean more = scroller.computeScrollOffset();
            int x = scroller.getCurrX(), y = scroller.getCurrY();
            moveTo(x, y);
            if (more && x == scroller.getFinalX() && y == scroller.getFinalY()) {
                scroller.abortAnimation();
                more = false;
            }
            if (!more) state = IDLE;
        }
        return state == SETTLING;
    }

    private void moveTo(int left, int top) {
        int dx = left - captured.getLeft(), dy = top - captured.getTop();
        if (dx != 0) captured.offsetLeftAndRight(dx);
        if (dy != 0) captured.offsetTopAndBottom(dy);
        if (dx != 0 || dy != 0) callback.a(captured, left, top, dx, dy);
    }

    private View childUnder(float x, float y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) return child;
        }
        return null;
    }

    private boolean tryCapture(View child, int pointerId) {
        if (child == null || !callback.b(child, pointerId)) return false;
        captured = child;
        state = DRAGGING;
        return true;
    }

    /** shouldInterceptTouchEvent */
    public boolean c(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                if (state == SETTLING) tryCapture(childUnder(downX, downY), ev.getPointerId(0));
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical movement past the slop, and only on a child with a positive
                // vertical drag range, starts a capture here; the library also checks the
                // horizontal axis, edge drags and further pointers.
                if (state != DRAGGING && Math.abs(ev.getY() - downY) > b) {
                    View child = childUnder(downX, downY);
                    if (child != null && callback.b(child) > 0) tryCapture(child, ev.getPointerId(0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == DRAGGING) state = IDLE;
                break;
            default:
                break;
        }
        return state == DRAGGING;
    }

    /** processTouchEvent */
    public void a(MotionEvent ev) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(ev);
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                tryCapture(childUnder(x, y), ev.getPointerId(0));
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == DRAGGING) {
                    int oldLeft = captured.getLeft(), oldTop = captured.getTop();
                    int dx = (int) (x - lastX), dy = (int) (y - lastY);
                    int left = dx != 0 ? callback.a(captured, oldLeft + dx, dx) : oldLeft;
                    int top = dy != 0 ? callback.b(captured, oldTop + dy, dy) : oldTop;
                    moveTo(left, top);
                } else if (Math.abs(y - downY) > b) {
                    tryCapture(childUnder(downX, downY), ev.getPointerId(0));
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == DRAGGING) {
                    float xvel = 0, yvel = 0;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        tracker.computeCurrentVelocity(1000, maxVelocity);
                        xvel = clampVelocity(tracker.getXVelocity());
                        yvel = clampVelocity(tracker.getYVelocity());
                    }
                    callback.a(captured, xvel, yvel);
                    if (state == DRAGGING) state = IDLE;
                }
                tracker.recycle();
                tracker = null;
                break;
            default:
                break;
        }
    }

    private float clampVelocity(float v) {
        float abs = Math.abs(v);
        return abs < n ? 0 : v;
    }
}
