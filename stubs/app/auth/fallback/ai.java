// Stand-in for the firebase-auth request "re-authenticate with e-mail and password".
package app.auth.fallback;

import e.g.d.p.r;

public class ai extends uk {
    private final String email, password;

    public ai(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    r b(zg backend) throws Exception {
        return sameUser(backend, backend.checkPassword(email, password));
    }
}
