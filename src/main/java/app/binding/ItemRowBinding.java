/*
 * Wraps one LinearLayout and exposes it as both rowLayout and root; the two fields always hold the
 * same reference.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ItemRowBinding {
    public final LinearLayout rowLayout;
    public final LinearLayout root;

    public ItemRowBinding(@NonNull LinearLayout rowLayout) {
        this.rowLayout = rowLayout;
        this.root = rowLayout;
    }
}
