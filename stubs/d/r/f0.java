// Stand-in for androidx.lifecycle.ViewModelStore: one view model per class name for its owner.
package d.r;

import java.util.HashMap;

public class f0 {
    final HashMap<String, d0> models = new HashMap<>();

    public void clear() {
        for (d0 model : models.values()) model.b();
        models.clear();
    }
}
