// Stand-in for the firebase-auth request "send password reset e-mail": fails for an unknown address, sends nothing.
package app.auth.fallback;

import e.g.d.p.r;

public class li extends uk {
    private final String email;

    /**
     * The action-code settings, the tenant and the request type are all ignored here.
     */
    public li(String email, e.g.d.p.a settings, String tenantId, String requestType) {
        this.email = email;
    }

    @Override
    r b(zg backend) throws Exception {
        zg.checkEmail(email);
        if (backend.byEmail(email) == null) {
            throw zg.error(17011);
        }
        return null;
    }
}
