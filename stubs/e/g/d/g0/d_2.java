// Stand-in for com.google.firebase.storage.FirebaseStorage (obfuscated d_2): objects are files in Backend.storage.
package e.g.d.g0;

public class d_2 {
    private static final d_2 storage = new d_2();

    /** getInstance */
    public static d_2 c() {
        return storage;
    }

    /** getReference(): the root */
    public k_2 b() {
        return new k_2("");
    }

    /** getReference(path) */
    public k_2 a(String path) {
        return new k_2(path);
    }
}
