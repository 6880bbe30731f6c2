// Stand-in for com.google.firebase.iid.InstanceIdResult (obfuscated p): a() = token.
package e.g.d.a0;

public class p {
    private final String id, token;

    public p(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String a() {
        return token;
    }

    public String getId() {
        return id;
    }
}
