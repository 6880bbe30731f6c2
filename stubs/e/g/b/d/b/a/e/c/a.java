// Stand-in for GoogleSignInOptionsExtensionParcelable (gms auth): a = extension type.
package e.g.b.d.b.a.e.c;

public class a {
    public final int a;

    public a(int type) {
        a = type;
    }
}
