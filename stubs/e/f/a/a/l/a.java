// Stand-in for com.github.barteksc.pdfviewer.source.InputStreamSource (short names): the document's bytes.
package e.f.a.a.l;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class a {
    private final InputStream stream;

    public a(InputStream stream) {
        this.stream = stream;
    }

    /** reads the whole document */
    public byte[] a() throws IOException {
        // Only returns bytes; the library opens them as a document through PdfiumCore.
        if (stream == null) throw new IOException("No document stream");
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
