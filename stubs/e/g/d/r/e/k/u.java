// Stand-in for the Crashlytics core (obfuscated u): user metadata d and the background worker e_4.
package e.g.d.r.e.k;

public class u {
    public static class Worker {
        /** submit: runs the job at once (nothing is sent anywhere) */
        public void a(Runnable job) {
            job.run();
        }
    }

    public final a1 d = new a1();
    public final Worker e_4 = new Worker();
}
