// Stand-in for com.github.barteksc.pdfviewer.PDFView: a plain view that opens the PDF it is given, counts its pages
// ("/Type /Page" objects) and tells the load, render and error listeners; it draws no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import e.f.a.a.i.g_2;

public class PDFView extends FrameLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)");
    private static final Pattern MEDIA_BOX =
            Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /** dragPinchManager */
    public e.f.a.a.d_2 g;
    /** annotation rendering */
    public boolean S;
    /** antialiasing */
    public boolean U;
    private boolean swipeVertical = true;
    private g_2 renderListener;
    private e.f.a.a.i.b errorListener;
    private int defaultPage;
    private int spacing;
    private boolean autoSpacing;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        g = new e.f.a.a.d_2(context);
    }

    /** recycle */
    public void f() {
        pageCount = 0;
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    public static void a(PDFView view, e.f.a.a.i.a listener) {
    }

    /** onError */
    public static void b(PDFView view, e.f.a.a.i.b listener) {
        view.errorListener = listener;
    }

    public static void a(PDFView view, e.f.a.a.i.d_2 listener) {
    }

    public static void a(PDFView view, e.f.a.a.i.e_2 listener) {
    }

    public static void a(PDFView view, e.f.a.a.i.f_2 listener) {
    }

    public static void a(PDFView view, e.f.a.a.i.h_2 listener) {
    }

    /** onRender */
    public static void a(PDFView view, g_2 listener) {
        view.renderListener = listener;
    }

    /** defaultPage */
    public static void c(PDFView view, int page) {
        view.defaultPage = page;
    }

    /** scrollHandle */
    public static void a(PDFView view, e.f.a.a.k.b handle) {
    }

    /** spacing */
    public static void a(PDFView view, int spacingDp) {
        view.spacing = spacingDp;
    }

    /** autoSpacing */
    public static void b(PDFView view, boolean autoSpacing) {
        view.autoSpacing = autoSpacing;
    }

    /** Opens the configured document and tells the listeners. */
    public void a(b configurator) {
        float width = 612, height = 792;
        try {
            // Pages are counted by a regular-expression search of the raw bytes read as Latin-1,
            // with the largest /Pages Count as a fallback, rather than by opening the file with
            // PDFium as the library does.
            String text = new String(configurator.a.a(), StandardCharsets.ISO_8859_1);
            int header = text.indexOf("%PDF");
            if (header < 0 || header > 1024) throw new IOException("File not in PDF format or corrupted");
            Matcher pages = PAGE.matcher(text);
            int count = 0;
            while (pages.find()) count++;
            if (count == 0) {
                Matcher total = COUNT.matcher(text);
                while (total.find()) count = Math.max(count, Integer.parseInt(total.group(1)));
            }
            if (count == 0) throw new IOException("No pages found in the document");
            Matcher box = MEDIA_BOX.matcher(text);
            // Only the first MediaBox found is used, or 612 by 792 when there is none, so every
            // page gets one size, unlike the library, which measures each page.
            if (box.find()) {
                width = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
                height = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
            }
            pageCount = count;
        } catch (IOException | RuntimeException e) {
            if (configurator.f != null) configurator.f.a(e);
            else if (errorListener != null) errorListener.a(e);
            return;
        }
        if (configurator.e != null) configurator.e.a(pageCount);
        g_2 render = renderListener != null ? renderListener : configurator.g;
        if (render != null) render.a(pageCount, width, height);
    }

    /** Configurator */
    public class b {
        public final e.f.a.a.l.a a;
        public final PDFView k = PDFView.this;
        /** enableSwipe */
        public boolean c = true;
        /** enableDoubletap */
        public boolean d = true;
        /** onLoad */
        public e.f.a.a.i.c_2 e;
        /** onError */
        public e.f.a.a.i.b f;
        /** onRender */
        public g_2 g;
        /** defaultPage */
        public int h;
        /** swipeHorizontal */
        public boolean i;
        /** annotationRendering */
        public boolean j;
        /** scrollHandle */
        public e.f.a.a.k.b l;
        /** antialiasing */
        public boolean m = true;
        /** spacing */
        public int n;
        /** autoSpacing */
        public boolean o;

        public b(e.f.a.a.l.a documentSource, Object unused) {
            a = documentSource;
        }
    }
}
