// Stand-in for androidx.arch.core.executor.ArchTaskExecutor: the main-thread and IO executors.
package d.c.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The IO pool here has two threads, where the library's default executor uses four.
 */
public class a {
    /** main-thread executor */
    public static final Executor d_5 = command -> new Handler(Looper.getMainLooper()).post(command);
    /** IO executor */
    public static final Executor e = Executors.newFixedThreadPool(2, r -> { Thread t = new Thread(r, "io"); t.setDaemon(true); return t; });
}
