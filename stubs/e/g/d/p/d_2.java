// Stand-in for com.google.firebase.auth.AuthCredential (obfuscated e.g.d.p.d_2).
package e.g.d.p;

public abstract class d_2 {
    public abstract String getProvider();

    /** The credential as the backend takes it; credentials here are not changed after creation. */
    public d_2 i() {
        return this;
    }
}
