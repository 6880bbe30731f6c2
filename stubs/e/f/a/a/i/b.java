// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener (short names).
package e.f.a.a.i;

public interface b {
    void a(Throwable t);
}
