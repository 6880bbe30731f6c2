// Stand-in for the StorageTaskScheduler (obfuscated e0): c runs the storage commands, one at a time.
package e.g.d.g0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class e0 {
    public static final ExecutorService c = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "storage");
        t.setDaemon(true);
        return t;
    });
}
