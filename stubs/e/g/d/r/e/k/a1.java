// Stand-in for Crashlytics UserMetadata (obfuscated a1).
package e.g.d.r.e.k;

public class a1 {
    public String userId;

    /** setUserId */
    public void a(String id) {
        userId = id;
    }
}
