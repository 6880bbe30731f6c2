/*
 * For every value passed to accept, shows the stored LectureOptionsDialog through Neso.appSetup.
 */
package app.account;

import app.comments.LectureOptionsDialog;
import app.callbacks.ValueCallback;

import org.belvetec.Neso;

public final class DestinationErrorHandler implements ValueCallback {
    /**
     * Set once by the constructor and shown on each accept call.
     */
    private final LectureOptionsDialog destination;

    @Override
    public final void accept(Object obj) {
        LectureOptionsDialog lectureOptionsDialog = this.destination;
        Throwable th = (Throwable) obj;
        Neso.appSetup.showDialogFragment(lectureOptionsDialog);
    }

    public DestinationErrorHandler(LectureOptionsDialog dialogLectureOptionsBinding) {
        this.destination = dialogLectureOptionsBinding;
    }
}
