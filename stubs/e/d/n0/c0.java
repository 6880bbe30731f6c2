// Stand-in for com.facebook.internal.Validate (Facebook SDK): the "SDK initialised" check fills FacebookSdk's context.
package e.d.n0;

public final class c0 {
    public static void b() {
        // Never throws, unlike Facebook's Validate.sdkInitialized, which throws before the SDK is
        // initialized.
        e.d.q.b();
    }
}
