// Stand-in for com.google.firebase.storage.StorageReference (obfuscated k_2): child, putBytes, getDownloadUrl (a file:
// URI of the stored copy).
package e.g.d.g0;

import android.net.Uri;

import com.google.firebase.FirebaseException;
import com.google.firebase.storage.StorageReference;

import java.io.File;

import e.g.b.d.n.j0;
import e.g.b.d.n.j_2;

public class k_2 extends StorageReference {
    public k_2(String path) {
        super(path);
    }

    /** child */
    public k_2 a(String path) {
        // The paths are joined as they stand, so the root's child x gets the path "/x", whereas
        // Firebase's child normalises slashes.
        return new k_2(this.path + "/" + path);
    }

    /** getDownloadUrl: fails when nothing is stored there */
    public j_2<Uri> a() {
        File file = localFile();
        return file.isFile() ? j0.done(Uri.fromFile(file), null)
                : j0.done(null, new FirebaseException("Object does not exist at location: " + path));
    }

    /** putBytes: the upload starts at once */
    public k0 a(byte[] bytes) {
        k0 task = new k0(this, bytes);
        task.k();
        return task;
    }
}
