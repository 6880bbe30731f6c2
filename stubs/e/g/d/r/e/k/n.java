// Stand-in for the Crashlytics job that persists the user id (obfuscated n); crash reports are kept nowhere.
package e.g.d.r.e.k;

public class n implements Runnable {
    public n(u core, a1 metadata) {
    }

    @Override
    public void run() {
    }
}
