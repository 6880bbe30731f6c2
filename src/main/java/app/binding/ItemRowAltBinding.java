/*
 * Wraps one LinearLayout and exposes it under two names, wrapperLayout and root, which always hold
 * the same object.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ItemRowAltBinding {
    public final LinearLayout wrapperLayout;
    public final LinearLayout root;

    public ItemRowAltBinding(@NonNull LinearLayout wrapperLayout) {
        this.wrapperLayout = wrapperLayout;
        this.root = wrapperLayout;
    }
}
