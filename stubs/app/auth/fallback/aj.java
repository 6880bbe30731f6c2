// Stand-in for the firebase-auth request "update password" of the signed-in user.
package app.auth.fallback;

import e.g.d.p.r;

public class aj extends uk {
    private final String password;

    public aj(String password) {
        this.password = password;
    }

    @Override
    r b(zg backend) throws Exception {
        zg.checkNewPassword(password);
        zg.Account account = backend.of(b);
        account.password = password;
        if (!account.providers.contains("password")) {
            account.providers.add("password");
        }
        return backend.user(account, a);
    }
}
