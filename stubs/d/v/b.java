// Stand-in for androidx.multidex.MultiDexApplication: a plain android.app.Application.
package d.v;

import android.app.Application;

public class b extends Application {
    public b() { }
}
