// Stand-in for com.google.firebase.FirebaseApp (obfuscated d_2): the default app and its components (Crashlytics).
package e.g.d;

import com.google.firebase.FirebaseApp;

public class d_2 extends FirebaseApp {
    /** The app's component container: get(Class). */
    public static class Components {
        private final e.g.d.r.d_2 crashlytics = new e.g.d.r.d_2();

        @SuppressWarnings("unchecked")
        public <T> T a(Class<T> type) {
            return type == e.g.d.r.d_2.class ? (T) crashlytics : null;
        }
    }

    private static final d_2 app = new d_2();
    public final Components d = new Components();

    /** getInstance */
    public static d_2 g() {
        return app;
    }

    /** checkNotDeleted */
    public void a() {
    }
}
