// Stand-in for androidx.appcompat.app.AppCompatActivity, built on the fragment activity; applies the default night mode of d.b.k.j_2.
package d.b.k;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class h_2 extends d.o.d.e_2 {
    private static final ArrayList<WeakReference<h_2>> created = new ArrayList<>();

    public h_2() { }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int mode = j_2.a_5;
        // Any other mode leaves the configuration as the system gives it, whereas AppCompat also
        // resolves its auto modes and each activity's local night mode.
        if (mode == 1 || mode == 2) {
            Configuration night = new Configuration();
            night.uiMode = Configuration.UI_MODE_TYPE_NORMAL
                    | (mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
            applyOverrideConfiguration(night);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activities of an earlier application (a new process) are no longer open.
        created.removeIf(ref -> ref.get() == null || ref.get().getApplication() != getApplication());
        created.add(new WeakReference<>(this));
    }

    @Override
    protected void onDestroy() {
        created.removeIf(ref -> ref.get() == null || ref.get() == this);
        super.onDestroy();
    }

    static void recreateAll() {
        for (WeakReference<h_2> ref : new ArrayList<>(created)) {
            h_2 activity = ref.get();
            if (activity != null && !activity.isFinishing()) activity.recreate();
        }
    }
}
