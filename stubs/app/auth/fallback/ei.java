// Stand-in for the firebase-auth request "re-authenticate with a phone credential".
package app.auth.fallback;

import e.g.d.p.a0;
import e.g.d.p.r;

public class ei extends uk {
    private final a0 credential;

    /**
     * This stub drops the tenant id, unlike firebase-auth.
     */
    public ei(a0 credential, String tenantId) {
        this.credential = credential;
    }

    @Override
    r b(zg backend) throws Exception {
        return sameUser(backend, backend.resolve(credential, false));
    }
}
