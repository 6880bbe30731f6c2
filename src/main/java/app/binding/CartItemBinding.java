/*
 * Holds the seven views of one cart row as final fields, filled by position from the constructor,
 * with no lookup or checks.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Holds the views of cart_item; the caller looks them up and passes them in. */
public final class CartItemBinding {
    public final FrameLayout rootView;
    public final ImageView img;
    /**
     * itemDivider is typed as a plain View, so only generic View operations such as visibility
     * apply to it without a cast.
     */
    public final View itemDivider;
    public final TextView price;
    /**
     * rootlay is a LinearLayout distinct from rootView, the FrameLayout passed first.
     */
    public final LinearLayout rootlay;
    public final TextView title;
    public final TextView validity;

    public CartItemBinding(FrameLayout rootView, ImageView img, View itemDivider, TextView price, LinearLayout rootlay, TextView title, TextView validity) {
        this.rootView = rootView;
        this.img = img;
        this.itemDivider = itemDivider;
        this.price = price;
        this.rootlay = rootlay;
        this.title = title;
        this.validity = validity;
    }
}
