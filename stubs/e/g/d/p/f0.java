// Stand-in for the SignInMethodQueryResult implementation (obfuscated e.g.d.p.f0); a() = getSignInMethods.
package e.g.d.p;

import java.util.List;

public class f0 extends SignInMethodQueryResult {
    public f0(List<String> methods) {
        super(methods);
    }

    public List<String> a() {
        return getSignInMethods();
    }
}
