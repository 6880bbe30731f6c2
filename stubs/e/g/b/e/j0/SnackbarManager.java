// Stand-in for com.google.android.material.snackbar.SnackbarManager: shows one snackbar at a time, queues the next and dismisses each after its duration.
package e.g.b.e.j0;

import android.os.Handler;
import android.os.Looper;

public class SnackbarManager {
    /** SnackbarManager.Callback */
    public interface b {
        void show();

        void dismiss(int event);
    }

    private static SnackbarManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b current, next;
    private int currentDuration, nextDuration;

    public static SnackbarManager getInstance() {
        if (instance == null) instance = new SnackbarManager();
        return instance;
    }

    public void show(int duration, b callback) {
        if (callback == current) {
            currentDuration = duration;
            schedule();
            return;
        }
        next = callback;
        nextDuration = duration;
        if (current != null) current.dismiss(4);
        else showNext();
    }

    public void dismiss(b callback, int event) {
        // A queued callback is only dropped here, and its dismiss is never called; Material's
        // SnackbarManager calls dismiss(event) on the queued one just as it does on the current
        // one.
        if (callback == current) current.dismiss(event);
        else if (callback == next) next = null;
    }

    /** Called by a bar once its view is gone. */
    public void onDismissed(b callback) {
        if (callback != current) return;
        handler.removeCallbacksAndMessages(null);
        current = null;
        showNext();
    }

    /** isCurrentOrNext */
    public boolean a(b callback) { return callback != null && (callback == current || callback == next); }

    private void showNext() {
        if (next == null) return;
        current = next;
        currentDuration = nextDuration;
        next = null;
        current.show();
        schedule();
    }

    private void schedule() {
        handler.removeCallbacksAndMessages(null);
        if (current == null || currentDuration == -2) return;
        b shown = current;
        long millis = currentDuration > 0 ? currentDuration : currentDuration == -1 ? 1500 : 2750;
        handler.postDelayed(() -> dismiss(shown, 2), millis);
    }
}
