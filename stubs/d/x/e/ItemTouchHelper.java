// Stand-in for androidx.recyclerview.widget.ItemTouchHelper under its short package; the work is in the androidx one.
package d.x.e;

import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {
    public ItemTouchHelper(Callback callback) { super(callback); }

    /** attachToRecyclerView */
    public void a(RecyclerView recyclerView) { attachToRecyclerView(recyclerView); }
}
