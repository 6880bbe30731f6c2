// Stand-in for com.google.android.exoplayer2.ui.PlayerView: a black frame that holds the player and the controller settings.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.g.b.b.x0;

public class PlayerView extends FrameLayout {
    private x0 player;
    private boolean useController = true;
    private boolean controllerShown;
    private int controllerShowTimeoutMs = 5000;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setPlayer(x0 player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) controllerShown = false;
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
        controllerShowTimeoutMs = timeoutMs;
    }

    /** showController */
    public void f() {
        if (!useController) return;
        // Only a flag is set: no controls or video are drawn, unlike the library view, which shows
        // them and hides the controls after the timeout.
        controllerShown = true;
        if (controllerShowTimeoutMs > 0) postDelayed(() -> controllerShown = false, controllerShowTimeoutMs);
    }
}
