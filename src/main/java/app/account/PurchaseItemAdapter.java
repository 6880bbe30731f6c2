/*
 * RecyclerView adapter that lists a receipt's StoreItems. a(ViewGroup, int) inflates a row, checks
 * that its required views exist and wraps them in an ItemHolder. a(ItemHolder, int) fills in the
 * name, the rupee-prefixed cost and an expiry line, and b() returns the item count. A single
 * expanded flag is shared by every row, so tapping any row's button flips the state that all rows
 * read the next time they are bound.
 */
package app.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.binding.PurchaseItemBinding;
import app.model.StoreItem;

import org.belvetec.R;

public class PurchaseItemAdapter extends RecyclerView.e_2<PurchaseItemAdapter.ItemHolder> {

    /**
     * There is one flag for the whole adapter rather than one per row.
     */
    public boolean expanded = false;
    public Context context;
    public ArrayList<StoreItem> items;
    /**
     * Reassigned on each row creation, so this field only holds the most recently inflated row's
     * binding.
     */
    public PurchaseItemBinding binding;

    public PurchaseItemAdapter(Context context, ArrayList<StoreItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public PurchaseItemAdapter.ItemHolder a(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_purchase_details, parent, false);
        View divider = root.findViewById(R.id.PDdivider);
        TextView expiryText = (TextView) root.findViewById(R.id.PDexpiry);
        TextView subjectText = (TextView) root.findViewById(R.id.PDsubject);
        TextView titleText = (TextView) root.findViewById(R.id.PDtitle);
        ImageButton expandButton = (ImageButton) root.findViewById(R.id.expandbtn);
        LinearLayout expandedLayout = (LinearLayout) root.findViewById(R.id.expanded);
        TextView itemCost = (TextView) root.findViewById(R.id.itemCost);
        LinearLayout unexpandedLayout = (LinearLayout) root.findViewById(R.id.unexpanded);

        // report the first missing view in layout order
        String missingId = null;
        // As in the fragment, only the first missing id in lookup order is reported.
        if (divider == null) missingId = "PDdivider";
        else if (expiryText == null) missingId = "PDexpiry";
        else if (subjectText == null) missingId = "PDsubject";
        else if (titleText == null) missingId = "PDtitle";
        else if (expandButton == null) missingId = "expandbtn";
        else if (expandedLayout == null) missingId = "expanded";
        else if (itemCost == null) missingId = "itemCost";
        else if (unexpandedLayout == null) missingId = "unexpanded";
        if (missingId != null)
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        binding = new PurchaseItemBinding((ConstraintLayout) root, divider, expiryText, subjectText, titleText,
                expandButton, expandedLayout, itemCost, unexpandedLayout);
        return new PurchaseItemAdapter.ItemHolder(binding);
    }

    @Override
    public void a(ItemHolder holder, int position){

        // An id that splits on "_" into exactly three parts with "q" last marks an attempt-limited
        // item. For example, "x_y_q" with expiry 5 shows "5 attempts left". Any other id,
        // including a two-part one like "x_q", treats expiry as epoch milliseconds and shows a
        // date.
        String[] temp = items.get(position).getId().split("_");
        holder.cost.setText("\u20B9 " + items.get(position).getCost());
        holder.title.setText(items.get(position).getName());

        if (temp.length == 3 && temp[2].equals("q"))
            holder.expiry.setText(items.get(position).getExpiry() + " attempts left");
        else {
            SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            holder.expiry.setText("Expires on " + df.format(new Date(items.get(position).getExpiry())));
        }

        // When expanded, the section is shown and the button sits at 0°; when collapsed, the
        // section is hidden and the button is rotated to 180°. a_5 is set activated to match the
        // flag.
        holder.expandedSection.setVisibility(expanded ? View.VISIBLE : View.GONE);
        holder.expandButton.animate().rotation(expanded ? 0f : 180f);
        holder.a_5.setActivated(expanded);

        // The click flips the shared flag, then calls a_5.a with the position captured when this
        // row was bound, a count of 1 and null.
        holder.expandButton.setOnClickListener(v -> {
            expanded = !expanded;
            a_5.a(position, 1, null);
        });
    }

    @Override
    public int b() {
        return items.size();
    }

    /**
     * Holds direct references to one row's views, copied from its binding at creation, so a bind
     * does not repeat view lookups.
     */
    public class ItemHolder extends RecyclerView.b0 {

        public TextView title;
        public TextView expiry;
        public TextView cost;
        public TextView subject;
        public View expandedSection;
        public ImageButton expandButton;

        public ItemHolder(PurchaseItemBinding binding) {
            super(binding.rootView);
            title = binding.titleText;
            expiry = binding.expiryText;
            cost = binding.itemCost;
            subject = binding.subjectText;
            expandedSection = binding.expandedLayout;
            expandButton = binding.expandButton;
        }
    }

}
