// Stand-in for com.google.firebase.storage.UploadTask (obfuscated k0): copies the bytes or the file (file: or content:
// URI) to the reference's place in the storage folder.
package e.g.d.g0;

import android.app.ActivityThread;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class k0 extends c0<k0.b> {
    /** UploadTask.TaskSnapshot; this$0 is the task. */
    public static class b {
        public final k0 this$0;

        b(k0 task) {
            this$0 = task;
        }
    }

    private final k_2 ref;
    private final Uri file;
    private final byte[] bytes;

    /** putFile(uri) with metadata and session uri, both unused */
    public k0(k_2 ref, Object metadata, Uri file, Uri session) {
        this.ref = ref;
        this.file = file;
        this.bytes = null;
    }

    k0(k_2 ref, byte[] bytes) {
        this.ref = ref;
        this.file = null;
        this.bytes = bytes;
    }

    /** getStorage: the reference */
    public k_2 h() {
        return ref;
    }

    @Override
    protected b run() throws Exception {
        File target = ref.localFile();
        target.getParentFile().mkdirs();
        if (bytes != null) {
            Files.write(target.toPath(), bytes);
        } else {
            try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(file)) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return new b(this);
    }
}
