/*
 * A video-player container that slides between a full view and a minimized view by vertical
 * dragging or tapping. Touch events are passed to dragHelper, and the inner DragCallback records
 * each new top position of headerFrame in capturedTop and slideOffset (0 is full, 1 is minimized).
 * It then resizes videoFrame, fades or hides playlistBar, switches the player controls, and calls
 * requestLayout. onLayout reads the same shared fields to place headerFrame and playlistBar, so a
 * position change only shows after that layout pass.
 */
package org.belvetec.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import d.i.m.r;
import d.k.b.e_2;

import org.belvetec.BottomNav;
import org.belvetec.R;

public class DraggableLayout extends LinearLayout {

    public e_2 dragHelper;
    public View headerFrame;
    public View playlistBar;
    public View videoFrame;
    /**
     * Last top edge reported to DragCallback; onLayout offsets both children by it.
     */
    public int capturedTop;
    /**
     * capturedTop divided by dragRange: 0 when fully expanded, 1 when fully minimized.
     */
    public float slideOffset;
    /**
     * Vertical travel available to the header: the layout height minus a 16:9 video height at full
     * width. It is recomputed on every layout.
     */
    public int dragRange;

    // 1 until a gesture is classified, 2 for a horizontal drag, 4 for a vertical drag or a tap
    public int dragState = 1;
    /**
     * Extra height that onLayout adds below the header in proportion to slideOffset. It is set
     * once in init from the bottom navigation's measured height, plus 100.
     */
    public int peekHeight = 0;

    public float initialY;
    public float initialX;
    public boolean isMinimized = false;
    public boolean dragEnabled = true;

    public DraggableLayout(Context context) {
        super(context);
        init(context);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraggableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        dragHelper = e_2.a(this, 1f, new DragCallback());
        // The value scales with screen density, so it is 400 dp expressed in pixels.
        dragHelper.n = (400 * density);
        peekHeight = BottomNav.navView.getMeasuredHeight() + 100;
    }

    /**
     * Keeps scheduling animation frames for as long as dragHelper.a(true) returns true after
     * smoothSlideTo starts a slide.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.a(true)) {
            r.E(this);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        headerFrame = findViewById(R.id.header_frame);
        playlistBar = findViewById(R.id.playlistba);
        videoFrame = findViewById(R.id.video_frame);
    }

    /**
     * When dragging is disabled, the normal LinearLayout interception applies and dragHelper sees
     * no intercepted events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled) {
            return dragHelper.c(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int height = getHeight();
        int headerHeight = headerFrame.getMeasuredHeight();

        // Example: for a 1080 by 1920 layout, 1080*9/16 truncates to 607, so dragRange is 1313.
        dragRange = (getHeight() - (getWidth() * 9 / 16));

        final View header = headerFrame;
        int headerTop = capturedTop;
        // The header widens by up to 15 px as it minimizes, and its bottom grows by up to
        // peekHeight.
        int headerRight = (int) (r + (15 * slideOffset));
        int headerBottom = (int) (capturedTop + header.getMeasuredHeight() + (peekHeight * slideOffset));
        header.layout(0, headerTop, headerRight, headerBottom);

        final View playBar = playlistBar;
        int playBarTop = (int) (capturedTop + headerFrame.getMeasuredHeight() + (peekHeight * slideOffset));
        int playBarRight = r;
        // The playlist bar starts just below the header's grown bottom and extends capturedTop
        // past b, so it slides down together with the header.
        int playBarBottom = capturedTop + b;
        playBar.layout(0, playBarTop, playBarRight, playBarBottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int intrinsicWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int intrinsicHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int width = resolveSizeAndState(intrinsicWidth, widthMeasureSpec, 0);
        int height = resolveSizeAndState(intrinsicHeight, heightMeasureSpec, 0);

        setMeasuredDimension(width, height);

        // LinearLayout's own measurement runs last, so its result replaces the dimensions set just
        // above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragEnabled) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int[] viewLocation = new int[2];
            videoFrame.getLocationOnScreen(viewLocation);
            int[] parentLocation = new int[2];
            this.getLocationOnScreen(parentLocation);
            int screenX = parentLocation[0] + x;
            int screenY = parentLocation[1] + y;
            // The event is converted to screen coordinates and tested against videoFrame's
            // on-screen box. The height of that box is scaled by headerFrame's Y scale, and its
            // right edge is this layout's width.
            boolean isHeaderViewUnder = screenX >= viewLocation[0] && screenX < this.getWidth() &&
                    screenY >= viewLocation[1] && screenY < viewLocation[1] + videoFrame.getHeight() * headerFrame.getScaleY();
            if (isHeaderViewUnder) {
                switch (ev.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        dragState = 1;
                        initialX = ev.getX();
                        initialY = ev.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (dragState == 1) {
                            final int absMoveX = Math.abs((int) initialX - (int) ev.getX());
                            final int absMoveY = Math.abs((int) initialY - (int) ev.getY());
                            // The gesture is classified once, when its straight-line distance
                            // reaches dragHelper.b. Example: with a threshold of 8, dx 3 and dy 10
                            // give about 10.4, and because 10 >= 3 the state becomes 4 (vertical).
                            if (Math.sqrt(absMoveY * absMoveY + absMoveX * absMoveX) >= dragHelper.b) {
                                if (absMoveY >= absMoveX) {
                                    dragState = 4;
                                } else {
                                    dragState = 2;
                                }
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        if (dragState == 1) {
                            final int absMoveX = Math.abs((int) initialX - (int) ev.getX());
                            final int absMoveY = Math.abs((int) initialY - (int) ev.getY());
                            // A release that was never classified and stayed under the threshold
                            // counts as a tap. It toggles between minimized and maximized.
                            if (Math.sqrt(absMoveY * absMoveY + absMoveX * absMoveX) < dragHelper.b) {
                                dragState = 4;
                                if (isMinimized) {
                                    maximize();
                                } else {
                                    minimize();
                                }
                            }
                        }
                        break;
                }
            }

            // Every event is forwarded, even outside the video area. The return value only reports
            // whether the touch hit that area. With dragging disabled, all touches are consumed.
            dragHelper.a(ev);
            return isHeaderViewUnder;
        } else return true;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void minimize() {
        isMinimized = true;
        smoothSlideTo(1f);
    }

    public void maximize() {
        isMinimized = false;
        smoothSlideTo(0f);
    }

    public boolean getIsMinimized() {
        return isMinimized;
    }

    /**
     * The target top is the top padding plus slideOffset times dragRange. 0 gives the expanded
     * position and 1 gives the minimized one. The method returns false if dragHelper.a declines,
     * in which case no animation frame is scheduled.
     */
    public final boolean smoothSlideTo(float slideOffset) {
        final int topBound = getPaddingTop();
        int y = (int) (topBound + slideOffset * dragRange);

        if (dragHelper.a(headerFrame, headerFrame.getLeft(), y)) {
            r.E(this);
            return true;
        }
        return false;
    }

    public class DragCallback extends e_2.c_2 {

        @Override
        public boolean b(View child, int pointerId) {
            return (child == headerFrame);
        }

        /**
         * Runs with each new header position. It is the only place that updates capturedTop and
         * slideOffset from dragging.
         */
        @Override
        public void a(View changedView, int left, int top, int dx, int dy) {
            capturedTop = top;
            slideOffset = (float) top / dragRange;

            ViewGroup.LayoutParams layoutParams = videoFrame.getLayoutParams();
            // The video shrinks linearly to half size. Example: at width 1080 and slideOffset 1,
            // the width is 540 and the height is 607*0.5, truncated to 303.
            layoutParams.width = (int) (getWidth() * (1 - (slideOffset / 2)));
            layoutParams.height = (int) (getWidth() * 9 / 16 * (1 - (slideOffset / 2)));
            videoFrame.setLayoutParams(layoutParams);

            playlistBar.setAlpha(1f - slideOffset);

            // The exact values 1 and 0 are treated as settled states. Every value in between takes
            // the mini-player branch below.
            if (slideOffset == 1f) {
                isMinimized = true;
                playlistBar.setVisibility(GONE);
                videoFrame.setOnClickListener(v -> maximize());
            } else  {
                videoFrame.setOnClickListener(null);
                isMinimized = false;
                playlistBar.setVisibility(VISIBLE);
                if (slideOffset == 0f) {
                    // In full view with the lock overlay hidden, the player controller is
                    // re-enabled. When the lock is shown, the full-screen lock replaces the mini
                    // one unless the network-issue view is visible.
                    if (findViewById(R.id.lock).getVisibility() != View.VISIBLE) {
                        ((PlayerView) findViewById(R.id.playerView)).setUseController(true);
                        ((PlayerView) findViewById(R.id.playerView)).f();
                        findViewById(R.id.playerScreenIcons).setVisibility(View.VISIBLE);
                    } else {
                        if (findViewById(R.id.networkIssue).getVisibility() != View.VISIBLE) {
                            findViewById(R.id.lock_fullscreen).setVisibility(View.VISIBLE);
                            findViewById(R.id.lock_miniplayer).setVisibility(View.GONE);
                        }
                    }

                    findViewById(R.id.controlsLayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.controls_root).setBackgroundColor(getResources().getColor(R.color.playerControlsBackground));
                    findViewById(R.id.playerView).setOnClickListener(null);
                    findViewById(R.id.lec_buy).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lock_fullscreen).setVisibility(View.GONE);
                    if (findViewById(R.id.networkIssue).getVisibility() != View.VISIBLE) {
                        findViewById(R.id.lock_miniplayer).setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.controlsLayout).setVisibility(View.INVISIBLE);
                    findViewById(R.id.lec_buy).setVisibility(View.GONE);
                    findViewById(R.id.controls_root).setBackground(null);
                    // While partly or fully minimized, a click on the player view expands it back.
                    findViewById(R.id.playerView).setOnClickListener(v -> maximize());
                }
            }

            // Without this call, onLayout would not reposition the header and playlist bar for the
            // new capturedTop.
            requestLayout();
        }

        @Override
        public int b(View child) {
            return dragRange;
        }

        /**
         * Keeps the proposed top between the top padding and the layout height. Example: with 0
         * padding, -20 becomes 0.
         */
        @Override
        public int b(View child, int top, int dy) {
            int topBound = getPaddingTop();
            int bottomBound = getHeight();
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public void a(View releasedChild, float xvel, float yvel) {

            int top = getPaddingTop();
            // Any downward fling minimizes the player. With zero vertical velocity, the player
            // minimizes only past 40 percent of the range (for example, top 600 of 1313 is about
            // 0.46), and otherwise it returns to the top padding.
            if (yvel > 0 || (yvel == 0 && slideOffset > 0.4f)) {
                top += dragRange;
            }
            dragHelper.b(releasedChild.getLeft(), top);
            // Redraws so that computeScroll keeps driving the settle started by dragHelper.b.
            invalidate();
        }
    }

    public void setWindow(Window window) {

    }

}
