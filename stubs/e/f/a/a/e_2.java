// Stand-in for the AndroidPdfViewer load step (short names): posted to the view, it opens the configured document.
package e.f.a.a;

import com.github.barteksc.pdfviewer.PDFView;

public class e_2 implements Runnable {
    private final PDFView.b configurator;

    public e_2(PDFView.b configurator) {
        this.configurator = configurator;
    }

    @Override
    public void run() {
        configurator.k.a(configurator);
    }
}
