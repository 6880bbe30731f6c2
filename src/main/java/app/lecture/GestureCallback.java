/*
 * Hooks that GestureController invokes for double taps, brightness steps, vertical scroll steps
 * and lone single taps.
 */
package app.lecture;

import android.provider.Settings;
import android.view.MotionEvent;

public interface GestureCallback {
    void onDoubleTapGesture(MotionEvent e);

    void onBrightnessChange(float d);

    void onScrollGesture(MotionEvent e, float distanceY, float diffY) throws Settings.SettingNotFoundException;

    void onGestureEnd();
}
