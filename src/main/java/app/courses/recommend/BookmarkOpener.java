/*
 * RecommendationAdapter uses this as the error handler of its bookmark query. accept casts the
 * argument to Throwable, never uses it, and shows the stored dialog.
 */
package app.courses.recommend;

import app.callbacks.ValueCallback;
import app.comments.LectureOptionsDialog;

import org.belvetec.Neso;

// Shows the dialog even when loading the bookmarks failed.
public final class BookmarkOpener implements ValueCallback {
    private final LectureOptionsDialog bookmark;

    @Override
    public final void accept(Object obj) {
        LectureOptionsDialog dialog = bookmark;
        Throwable it = (Throwable) obj;
        Neso.appSetup.showDialogFragment(dialog);
    }

    public BookmarkOpener(LectureOptionsDialog _dialog) {
        this.bookmark = _dialog;
    }
}
