/*
 * Turns brightness gestures into a brightness override for this window while the player is
 * fullscreen, and mirrors the level on a progress bar. The end of a gesture clicks the player
 * view, a double tap clicks the exo_rew view, and scroll gestures are ignored.
 */
package app.chapter;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.lecture.GestureController;

import org.belvetec.R;

/**
 * Handles brightness gesture controls
 */
public class BrightnessGestureController extends GestureController {
    public final LectureFragment playerFragment;
    public final Window window;

    public BrightnessGestureController(LectureFragment playerFragment, Context context, Window window, View rootView, Window window1) {
        super(context, window, rootView);
        this.playerFragment = playerFragment;
        this.window = window1;
    }

    @Override
    public void onGestureEnd() {
        playerFragment.viewBinding.playerView.performClick();
    }

    @Override
    public void onScrollGesture(MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {
        playerFragment.rootView.findViewById(R.id.exo_rew).performClick();
    }

    @Override
    public void onBrightnessChange(float percentage) {
        // Outside fullscreen the gesture changes nothing.
        if (LectureFragment.isFullscreen) {
            playerFragment.viewBinding.gestureIndicator.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attr = window.getAttributes();
            float current = attr.screenBrightness;
            if (current < 0) {
                // No override yet: start from the system brightness (0..255).
                current = Settings.System.getInt(window.getContext().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, 0) / 255f;
            }
            // Two thirds of the percentage is added to the current 0..1 level, so 0.5 with a
            // percentage of 0.3 gives 0.5 + 0.2 = 0.7.
            float sum = current + ((2 * percentage) / 3);
            // These two checks clamp the level to 0..1. For example, 0.9 plus 0.2 gives 1.1, which
            // is stored as 1, and 0.1 minus 0.2 gives -0.1, which is stored as 0.
            sum = sum * 100 > 100 ? 1 : sum;
            sum = sum * 100 < 0 ? 0 : sum;
            Log.e("VERTICALLL", sum + "   " +percentage);
            // The progress is the level times 100, truncated, so 0.7 shows 70.
            playerFragment.viewBinding.brightnessProgress.setProgress((int)(sum * 100));
            // Setting screenBrightness and reapplying the attributes changes only this window and
            // leaves the system setting as it was.
            attr.screenBrightness = sum;
            window.setAttributes(attr);
        }
    }
}
