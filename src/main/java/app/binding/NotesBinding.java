/*
 * Collects eight views, among them a PDFView and a ProgressBar, into a holder whose fields never
 * change after construction. The object does no lookup, inflation or null checks of its own; it
 * only stores the references the constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

/** Holds the views of fragment_notes; the caller looks them up and passes them in. */
public final class NotesBinding {
    public final FrameLayout root;
    public final ImageView backButton;
    public final ImageView ellipse;
    public final FrameLayout frame;
    public final ProgressBar progressBar;
    public final TextView title;
    public final PDFView pdfView;
    public final View divider;

    /**
     * Two FrameLayout parameters and two ImageView parameters appear here, so a swapped pair still
     * compiles; arguments are matched to fields by position alone.
     */
    public NotesBinding(FrameLayout root, ImageView backButton, ImageView ellipse, FrameLayout frame, ProgressBar progressBar, TextView title, PDFView pdfView, View divider) {
        this.root = root;
        this.backButton = backButton;
        this.ellipse = ellipse;
        this.frame = frame;
        this.progressBar = progressBar;
        this.title = title;
        this.pdfView = pdfView;
        this.divider = divider;
    }
}
