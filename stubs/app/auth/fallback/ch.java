// Stand-in for the firebase-auth request "create user with e-mail and password" (the account starts unverified).
package app.auth.fallback;

import e.g.d.p.r;

public class ch extends uk {
    private final String email, password;

    /**
     * The tenant id is ignored in this stub, while firebase-auth creates the account in that
     * tenant.
     */
    public ch(String email, String password, String tenantId) {
        this.email = email;
        this.password = password;
    }

    @Override
    r b(zg backend) throws Exception {
        zg.checkEmail(email);
        if (backend.byEmail(email) != null) {
            throw zg.error(17007);
        }
        zg.checkNewPassword(password);
        zg.Account account = backend.create(email, "password");
        account.password = password;
        return backend.user(account, a);
    }
}
