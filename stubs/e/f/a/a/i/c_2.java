// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (short names).
package e.f.a.a.i;

public interface c_2 {
    void a(int nbPages);
}
