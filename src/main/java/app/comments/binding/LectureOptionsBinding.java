/*
 * Bundles the option sheet's views in one final holder; the constructor stores the references it
 * receives and does no lookup or check.
 */
package app.comments.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Holds the views of botsheet_option; the caller looks them up and passes them in. */
public final class LectureOptionsBinding {
    public final LinearLayout root;
    /**
     * The two TextViews give direct access to label text, kept apart from the LinearLayout rows.
     */
    public final TextView bookmarkText;
    public final TextView downloadText;
    public final LinearLayout optionBookmark;
    public final LinearLayout optionCancel;
    public final LinearLayout optionDelete;
    public final LinearLayout optionDownload;
    public final LinearLayout optionShare;

    /**
     * All five option rows arrive with the same type, LinearLayout, so only the argument order
     * decides which row lands in which field.
     */
    public LectureOptionsBinding(LinearLayout root, TextView bookmarkText, TextView downloadText, LinearLayout optionBookmark, LinearLayout optionCancel, LinearLayout optionDelete, LinearLayout optionDownload, LinearLayout optionShare) {
        this.root = root;
        this.bookmarkText = bookmarkText;
        this.downloadText = downloadText;
        this.optionBookmark = optionBookmark;
        this.optionCancel = optionCancel;
        this.optionDelete = optionDelete;
        this.optionDownload = optionDownload;
        this.optionShare = optionShare;
    }
}
