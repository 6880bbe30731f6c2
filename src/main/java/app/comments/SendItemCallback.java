/*
 * Shows the held LectureOptionsDialog when its value arrives. The value is cast to Throwable and
 * otherwise ignored, so the dialog opens without the bookmark option.
 */
package app.comments;

import app.callbacks.ValueCallback;

import org.belvetec.Neso;

public final class SendItemCallback implements ValueCallback {
    private final LectureOptionsDialog item;

    @Override
    public final void accept(Object value) {
        LectureOptionsDialog item = this.item;
        Throwable error = (Throwable) value;
        Neso.appSetup.showDialogFragment(item);
    }

    public SendItemCallback(LectureOptionsDialog item) {
        this.item = item;
    }
}
