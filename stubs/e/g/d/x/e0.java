// Stand-in for com.google.firebase.firestore.SetOptions (obfuscated e0): d = merge().
package e.g.d.x;

public class e0 {
    public static final e0 d = new e0(true);
    public final boolean merge;

    public e0(boolean merge) {
        this.merge = merge;
    }
}
