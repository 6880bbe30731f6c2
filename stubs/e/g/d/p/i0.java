// Stand-in for com.google.firebase.auth.UserProfileChangeRequest: new name and photo, or their removal.
package e.g.d.p;

public class i0 {
    public final String a;
    public final String b;
    public final boolean c;
    public final boolean d;

    public i0(String displayName, String photoUri, boolean removeName, boolean removePhoto) {
        a = displayName;
        b = photoUri;
        c = removeName;
        d = removePhoto;
    }
}
