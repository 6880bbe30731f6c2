/*
 * On any click, hides the fragment's up-next layout and turns the player view's playback
 * controller back on.
 */
package app.chapter;

import android.view.View;

public class ControllerVisibilityClickListener implements View.OnClickListener {
    public final LectureFragment playerFragment;

    public ControllerVisibilityClickListener(LectureFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public void onClick(View v) {
        playerFragment.viewBinding.upNextLayout.setVisibility(View.GONE);
        playerFragment.viewBinding.playerView.setUseController(true);
    }
}
