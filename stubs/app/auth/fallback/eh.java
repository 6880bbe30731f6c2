// Stand-in for the firebase-auth request "delete user".
package app.auth.fallback;

import e.g.d.p.r;

public class eh extends uk {
    public eh() {
    }

    @Override
    r b(zg backend) throws Exception {
        // This removes only the account kept in process.
        backend.remove(backend.of(b));
        return null;
    }
}
