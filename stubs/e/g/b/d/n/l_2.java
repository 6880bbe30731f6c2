// Stand-in for com.google.android.gms.tasks.TaskExecutors (obfuscated l_2): a is MAIN_THREAD.
package e.g.b.d.n;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class l_2 {
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
