// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (short names): a type only.
package e.f.a.a.k;

public interface b {
}
