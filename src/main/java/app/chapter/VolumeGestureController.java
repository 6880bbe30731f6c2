/*
 * Maps gestures on the player to system volume changes while the player is fullscreen. Each scroll
 * call moves the volume one step down or up depending on the sign of distanceX, then shows the
 * resulting music-stream level on a progress bar. The end of a gesture clicks the player view, a
 * double tap clicks the exo_ffwd view, and brightness changes are ignored.
 */
package app.chapter;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import app.lecture.GestureController;

import org.belvetec.R;

/**
 * Handles volume gesture controls
 */
public class VolumeGestureController extends GestureController {
    public final LectureFragment playerFragment;
    public final AudioManager audioManager;

    public VolumeGestureController(LectureFragment playerFragment, Context context, View rootView, AudioManager audioManager) {
        super(context, rootView);
        this.playerFragment = playerFragment;
        this.audioManager = audioManager;
    }

    @Override
    public void onGestureEnd() {
        playerFragment.viewBinding.playerView.performClick();
    }

    @Override
    public void onScrollGesture(MotionEvent e2, float distanceX, float distanceY) {
        // Outside fullscreen, scrolls are ignored.
        if (LectureFragment.isFullscreen) {
            playerFragment.viewBinding.gestureIndicator.setVisibility(View.VISIBLE);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // A distanceX of zero changes nothing but still refreshes the bar. Each call moves the
            // volume by at most one step, so how fast it changes depends on how often scroll
            // events arrive.
            if (distanceX < 0) {
                // decrease volume
                audioManager.adjustVolume(AudioManager.ADJUST_LOWER, 0);
            } else if (distanceX > 0) {
                // increase volume
                audioManager.adjustVolume(AudioManager.ADJUST_RAISE, 0);
            }
            // The progress is the raw step count, not a percentage: with 15 steps and a volume of
            // 7, the bar is set to 7, so the bar's scale is the stream's step count.
            float volumePer = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            playerFragment.viewBinding.volumeProgress.setProgress((int) volumePer);
        }
    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {
        playerFragment.rootView.findViewById(R.id.exo_ffwd).performClick();
    }

    @Override
    public void onBrightnessChange(float percentage) {

    }
}
