/*
 * Holds nine views of one purchase item row: an unexpandedLayout and an expandedLayout, both
 * LinearLayouts, plus an expandButton ImageButton and several text views. The holder only stores
 * references and never changes visibility, so any expand or collapse behaviour happens in the code
 * that uses these fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds the views of item_purchase_details; the caller looks them up and passes them in. */
public final class PurchaseItemBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final TextView expiryText;
    public final TextView subjectText;
    public final TextView titleText;
    public final ImageButton expandButton;
    public final LinearLayout expandedLayout;
    public final TextView itemCost;
    public final LinearLayout unexpandedLayout;

    /**
     * expandedLayout and unexpandedLayout share a type, as do the four TextViews, so the compiler
     * cannot catch a swapped argument.
     */
    public PurchaseItemBinding(ConstraintLayout rootView, View divider, TextView expiryText, TextView subjectText, TextView titleText, ImageButton expandButton, LinearLayout expandedLayout, TextView itemCost, LinearLayout unexpandedLayout) {
        this.rootView = rootView;
        this.divider = divider;
        this.expiryText = expiryText;
        this.subjectText = subjectText;
        this.titleText = titleText;
        this.expandButton = expandButton;
        this.expandedLayout = expandedLayout;
        this.itemCost = itemCost;
        this.unexpandedLayout = unexpandedLayout;
    }
}
