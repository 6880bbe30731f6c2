// Stand-in for the firebase-auth request "sign in with e-mail and password".
package app.auth.fallback;

import e.g.d.p.r;

public class pi extends uk {
    private final String email, password;

    /**
     * This stub ignores the tenant id.
     */
    public pi(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    r b(zg backend) throws Exception {
        return backend.user(backend.checkPassword(email, password), a);
    }
}
