/*
 * Holds thirteen views of a purchase detail screen: text views for the cost, the date and several
 * identifiers, a receipt button, a RecyclerView for the items, and the scroll and layout
 * containers. All fields are public final and set once by the constructor, which stores its
 * arguments as given with no validation. The holder sets nothing on any view, including the
 * itemsList RecyclerView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/** Holds the views of fragment_purchase_details; the caller looks them up and passes them in. */
public final class PurchaseDetailsBinding {
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final TextView costText;
    public final TextView dateText;
    public final MaterialButton receiptButton;
    public final RecyclerView itemsList;
    public final ConstraintLayout topLayout;
    public final LinearLayout buttonContainer;
    public final TextView currencySymbol;
    public final TextView receiptIdText;
    public final NestedScrollView scroll;
    public final TextView transIdText;
    public final TextView userIdText;

    /**
     * Six of the thirteen parameters are TextViews, and rootView and topLayout are both
     * ConstraintLayouts. Argument order is therefore the only thing that puts each view in its
     * intended field.
     */
    public PurchaseDetailsBinding(ConstraintLayout rootView, ImageView backButton, TextView costText, TextView dateText, MaterialButton receiptButton, RecyclerView itemsList, ConstraintLayout topLayout, LinearLayout buttonContainer, TextView currencySymbol, TextView receiptIdText, NestedScrollView scroll, TextView transIdText, TextView userIdText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.costText = costText;
        this.dateText = dateText;
        this.receiptButton = receiptButton;
        this.itemsList = itemsList;
        this.topLayout = topLayout;
        this.buttonContainer = buttonContainer;
        this.currencySymbol = currencySymbol;
        this.receiptIdText = receiptIdText;
        this.scroll = scroll;
        this.transIdText = transIdText;
        this.userIdText = userIdText;
    }
}
