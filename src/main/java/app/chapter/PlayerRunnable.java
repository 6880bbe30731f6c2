package app.chapter;

/**
 * Runnable that calls {@link LectureFragment#loadLectures} for the given fragment.
 */
public class PlayerRunnable implements Runnable {
    /**
     * Any queue holding this runnable also keeps the fragment reachable until it runs.
     */
    public final LectureFragment playerFragment;

    public PlayerRunnable(LectureFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public void run() {
        LectureFragment.loadLectures(playerFragment);
    }
}
