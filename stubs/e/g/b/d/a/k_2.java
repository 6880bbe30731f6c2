// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (short names): told about a full-screen ad.
package e.g.b.d.a;

public abstract class k_2 {
    /** onAdDismissedFullScreenContent */
    public void a() {
    }

    /** onAdShowedFullScreenContent */
    public void b() {
    }

    /** onAdFailedToShowFullScreenContent */
    public void a(a adError) {
    }
}
