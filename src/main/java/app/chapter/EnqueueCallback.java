/*
 * When an error value is accepted, shows the held lecture options dialog anyway, discarding the
 * error.
 */
package app.chapter;

import app.comments.LectureOptionsDialog;
import app.callbacks.ValueCallback;

import org.belvetec.Neso;

public final class EnqueueCallback
implements ValueCallback {
    private final LectureOptionsDialog bookmark;

    @Override
    public final void accept(Object object) {
        LectureOptionsDialog lectureOptionsDialog = this.bookmark;
        // A non-Throwable value fails this cast before the dialog is shown.
        Throwable throwable = (Throwable)object;
        Neso.appSetup.showDialogFragment(lectureOptionsDialog);
    }

    public EnqueueCallback(LectureOptionsDialog lectureOptionsDialog) {
        this.bookmark = lectureOptionsDialog;
    }
}
