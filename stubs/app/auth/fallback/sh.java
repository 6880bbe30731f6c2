// Stand-in for the firebase-auth request "re-authenticate with another credential" (Google, Facebook, ...).
package app.auth.fallback;

import e.g.d.p.d_2;
import e.g.d.p.r;

public class sh extends uk {
    private final d_2 credential;

    /**
     * The tenant id is dropped in this stub.
     */
    public sh(d_2 credential, String tenantId) {
        this.credential = credential;
    }

    @Override
    r b(zg backend) throws Exception {
        return sameUser(backend, backend.resolve(credential, false));
    }
}
