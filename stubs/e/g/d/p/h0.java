// Stand-in for com.google.firebase.auth.UserInfo; b() = getProviderId.
package e.g.d.p;

public interface h0 {
    String b();
}
