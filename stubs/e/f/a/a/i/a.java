// Stand-in for one of the AndroidPdfViewer listener interfaces (short names); the app only passes null for it.
package e.f.a.a.i;

public interface a {
}
