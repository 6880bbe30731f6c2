// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (obfuscated d_2): only keeps the user id.
package e.g.d.r;

import e.g.d.r.e.k.u;

public class d_2 {
    public static class Core {
        public final u g = new u();
    }

    public final Core a = new Core();
}
