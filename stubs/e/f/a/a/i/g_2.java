// Stand-in for com.github.barteksc.pdfviewer.listener.OnRenderListener (short names).
package e.f.a.a.i;

public interface g_2 {
    void a(int nbPages, float pageWidth, float pageHeight);
}
