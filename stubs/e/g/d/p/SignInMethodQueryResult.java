// Stand-in for com.google.firebase.auth.SignInMethodQueryResult.
package e.g.d.p;

import java.util.List;

public class SignInMethodQueryResult {
    private final List<String> methods;

    public SignInMethodQueryResult(List<String> methods) {
        this.methods = methods;
    }

    public List<String> getSignInMethods() {
        return methods;
    }
}
