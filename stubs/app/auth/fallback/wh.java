// Stand-in for the firebase-auth request "re-authenticate with an e-mail link". This stand-in issues no sign-in links,
// so every link is refused as an invalid action code.
package app.auth.fallback;

import e.g.d.p.r;

public class wh extends uk {
    public wh(e.g.d.p.f_2 credential) {
    }

    @Override
    r b(zg backend) throws Exception {
        throw zg.error(17029);
    }
}
