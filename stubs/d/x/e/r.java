// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (obfuscated name); the work is in the androidx one.
package d.x.e;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class r extends ItemTouchHelper {
    public r(Callback callback) { super(callback); }

    /** attachToRecyclerView */
    public void a(RecyclerView recyclerView) { attachToRecyclerView(recyclerView); }
}
