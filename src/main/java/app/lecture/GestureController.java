/*
 * Turns raw touch events into GestureCallback calls that a subclass implements. onTouch feeds each
 * event to a GestureDetector whose GestureHandler resets scroll state on every down and splits
 * mostly vertical drags into steps of more than 50 pixels. Each step goes to onBrightnessChange in
 * fullScreen mode or to onScrollGesture otherwise, and restarts a 2 second timer on the shared
 * handler that hides frame_bright. Single taps wait out the double-tap timeout and call
 * onGestureEnd only if doubleTapped was not set meanwhile.
 */
package app.lecture;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import org.belvetec.R;

public abstract class GestureController implements View.OnTouchListener, GestureCallback {

    /**
     * Used only in onFling: a vertical fling is logged when it travels more than 100 pixels and
     * its vertical velocity, in pixels per second, exceeds 100.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    public final GestureDetector detector;

    /**
     * Set by onDoubleTap, then read and cleared by the delayed check that onSingleTapUp posts.
     */
    public boolean doubleTapped = false;
    /**
     * Both scroll fields restart at 0 in onDown; lastScrollY holds the absolute vertical offset
     * from the gesture start at the last step that fired.
     */
    public float scrollDistance = 0;
    public float lastScrollY = 0;
    public Handler handler;
    public Boolean fullScreen;

    public View view;

    public GestureController(Context context, View view) {
        detector = new GestureDetector(context, new GestureHandler());
        this.view = view;
        handler = new Handler();
        fullScreen = false;
    }

    public GestureController(Context context, Window window, View view) {
        detector = new GestureDetector(context, new GestureHandler());
        this.view = view;
        handler = new Handler();
        fullScreen = true;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Because onDown returns true, the down event counts as handled, so the view keeps
        // delivering the moves and the up of that gesture.
        return detector.onTouchEvent(event);
    }

    public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            doubleTapped = true;
            onDoubleTapGesture(e);
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            scrollDistance = 0;
            lastScrollY = 0;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                // Screen Y grows downward, so start y 200, end y 400 and velocity 500 log
                // SWIPE_BOTTOM with 200.0; horizontal-dominant flings still return true.
                float diffY = event2.getY() - event1.getY();
                float diffX = event2.getX() - event1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // horizontal swipes are ignored
                } else {


                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            Log.e("SWIPE_BOTTOM",diffY+" d");

                        } else {
                            Log.e("SWIPE_TOP",diffY+" d");
                        }
                    }
                }
                result = true;

            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return result;
        }

        public final void hideBrightnessDelayed() {
            // Clearing every pending callback first leaves only the newest timer, so the frame
            // stays visible until 2000 ms after the last step.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.findViewById(R.id.frame_bright).setVisibility(View.GONE);
                }
            }, 2000);
        }

        public void adjustVerticalBrightness(float distanceY) {
            Log.e("VERTICAL",""+distanceY);
            hideBrightnessDelayed();
            onBrightnessChange(distanceY);
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, final float distanceY) {

            final float swipeLimit = 50.0f;

            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();
            // length of the path through the historical points, starting at the current position
            float lastX = e2.getX(), lastY = e2.getY();
            // With no history scrollDistance is 0; with one historical point 10 pixels from the
            // current one, the loop adds 10 and the closing segment adds 10, giving 20.
            float pathLength = 0;
            for (int i = 0; i < e2.getHistorySize(); i++) {
                float historicalX = e2.getHistoricalX(0, i);
                float historicalY = e2.getHistoricalY(0, i);
                float dx = historicalX - lastX;
                float dy = historicalY - lastY;
                pathLength += Math.sqrt(dy * dy + dx * dx);
                lastX = historicalX;
                lastY = historicalY;
            }
            float dx = e2.getX(0) - lastX;
            float dy = e2.getY(0) - lastY;
            scrollDistance = (float) (Math.sqrt(dy * dy + dx * dx) + pathLength);

            // A step fires when the absolute value of diffY moves more than 50 pixels from
            // lastScrollY: dragging up to diffY -60 fires and stores 60, and the next step then
            // needs above 110 or below 10.
            if (Math.abs(diffX) < Math.abs(diffY)) {
                if (fullScreen) {
                    if (Math.abs(Math.abs(diffY) - lastScrollY) > swipeLimit) {
                        lastScrollY = Math.abs(diffY);
                        try {
                            // An IllegalArgumentException from these reads is swallowed below,
                            // dropping this step, but lastScrollY has already moved on.
                            float historicalX = e2.getHistoricalX(0, 0);
                            float historicalY = e2.getHistoricalY(0, 0);
                            float x = e2.getX();
                            float y = e2.getY();
                            float distance = scrollDistance;
                            // swipes are measured along this axis
                            final String axis = "Y";
                            if (axis.equals("Y")) {
                                // Dividing by 270 scales path length to a step: scrollDistance 54
                                // gives 0.2, positive when the pointer is above its oldest
                                // historical position and negative otherwise.
                                float change = distance / 270.0f;
                                if (y < historicalY) {
                                    adjustVerticalBrightness(change);
                                } else {
                                    adjustVerticalBrightness(-change);
                                }
                            } else if (axis.equals("X") && y == historicalY) {
                                float change = distance / 160.0f;
                                if (x > historicalX) {
                                    adjustVerticalBrightness(change);
                                } else {
                                    adjustVerticalBrightness(-change);
                                }
                            }
                        } catch (IllegalArgumentException e) {
                        }
                    }
                } else {
                    if (Math.abs(Math.abs(diffY) - lastScrollY) > swipeLimit) {
                        lastScrollY = Math.abs(diffY);
                        try {
                            // A SettingNotFoundException is printed and the hide timer is still
                            // restarted.
                            onScrollGesture(e2, distanceY, diffY);
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        hideBrightnessDelayed();
                    }

                }
            }

            return false;
        }

        /**
         * The delayed check uses a new Handler rather than the shared one, so
         * removeCallbacksAndMessages in hideBrightnessDelayed cannot cancel it.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // onSingleTapUp fires for the first tap of a double tap too; waiting the double-tap timeout lets
            // onDoubleTap set the flag, so onGestureEnd is skipped and the flag cleared.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!doubleTapped) {
                        onGestureEnd();
                    } else {
                        doubleTapped = false;
                    }
                }
            }, ViewConfiguration.getDoubleTapTimeout());
            return false;
        }
    }
}
