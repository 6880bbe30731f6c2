// Stand-in for the firebase-auth request "update phone number" of the signed-in user.
package app.auth.fallback;

import e.g.d.p.a0;
import e.g.d.p.r;

public class cj extends uk {
    private final a0 credential;

    public cj(a0 credential) {
        this.credential = credential;
    }

    @Override
    r b(zg backend) throws Exception {
        // The code is checked against the codes sendCode kept in this process, not with the auth
        // server.
        String phone = backend.checkCode(credential);
        zg.Account account = backend.of(b);
        zg.Account holder = backend.byPhone(phone);
        if (holder != null && holder != account) {
            throw zg.error(17025);
        }
        account.phone = phone;
        if (!account.providers.contains("phone")) {
            account.providers.add("phone");
        }
        return backend.user(account, a);
    }
}
