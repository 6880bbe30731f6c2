/*
 * Error callback that, for whatever Throwable it receives, shows the dialog given at construction
 * through Neso.appSetup.showDialogFragment; the argument is cast to Throwable first, so other
 * types throw.
 */
package app.chapter;

import app.comments.LectureOptionsDialog;
import app.callbacks.ValueCallback;

import org.belvetec.Neso;

public final class BookmarkQueryListener implements ValueCallback {
    private final LectureOptionsDialog dialog;

    public BookmarkQueryListener(LectureOptionsDialog dialog2) {
        this.dialog = dialog2;
    }

    @Override // app.callbacks.ValueCallback
    public final void accept(Object obj) {
        LectureOptionsDialog dialog2 = this.dialog;
        Throwable th = (Throwable) obj;
        Neso.appSetup.showDialogFragment(dialog2);
    }
}
