/*
 * Binds a list of store items to RecyclerView rows, each built from the cart_item layout and kept
 * by a CartViewHolder. Every row shows the item's name, a rupee price, a validity line picked from
 * the item id and expiry, and a thumbnail taken from a bundled drawable or loaded from a URL.
 * Tapping a loaded row searches the subscriptions list for a receipt whose ids contain the item's
 * id. If one matches, it opens PurchaseDetailsFragment with that receipt turned into JSON by Gson.
 * Both lists are the ones handed to the constructor, so later changes to them show up here.
 */
package app.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import e.b.a.c_2;
import e.g.c.a.i_2;
import e.g.c.b.g_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.binding.CartItemBinding;
import app.model.StoreItem;
import app.model.Receipt;

import org.belvetec.Neso;
import org.belvetec.R;

public class CartAdapter extends RecyclerView.e_2 {

    public Context context;
    public ArrayList<StoreItem> items;
    public ArrayList<Receipt> subscriptions;

    /**
     * Overwritten on every a(ViewGroup, int) call, so it only refers to the row inflated most
     * recently; each holder keeps its own view references.
     */
    public CartItemBinding binding;

    public CartAdapter(Context context, ArrayList<StoreItem> items, ArrayList<Receipt> subscriptions) {
        this.context = context;
        this.items = items;
        this.subscriptions = subscriptions;
    }

    @Override
    public int b() {
        // The row count is exactly items.size(); a null items list would throw here.
        return items.size();
    }

    @Override
    public RecyclerView.b0 a(ViewGroup parent, int viewType) {
        // Passing false for attach leaves adding the row to the parent to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.cart_item, parent, false);

        // Each required view is checked in order (img, item_divider, price, rootlay, title,
        // validity), and the first one missing throws a NullPointerException that names it.
        ImageView img = (ImageView) view.findViewById(R.id.img);
        if(img != null) {
            View itemDivider = (View) view.findViewById(R.id.item_divider);
            if(itemDivider != null) {
                TextView price = (TextView) view.findViewById(R.id.price);
                if(price != null) {
                    LinearLayout rootlay = (LinearLayout) view.findViewById(R.id.rootlay);
                    if(rootlay != null) {
                        TextView title = (TextView) view.findViewById(com.razorpay.R.id.title);
                        if(title != null) {
                            TextView validity = (TextView) view.findViewById(R.id.validity);
                            if(validity != null) {
                                binding = new CartItemBinding((FrameLayout) view, img, itemDivider,price,rootlay,title,validity);
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat("validity"));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat("title"));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat("rootlay"));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat("price"));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat("itemDivider"));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat("img"));
        }

        return new CartViewHolder(binding);
    }

    @Override
    public void a(RecyclerView.b0 holder, int position) {
        // The cast relies on every holder coming from a(ViewGroup, int) above.
        CartViewHolder cvh = ((CartViewHolder) holder);
        StoreItem current = items.get(position);

        // Unloaded items clear the recycled row's text, image and click listener and return
        // before any binding.
        if (!current.getLoaded()) {
            cvh.titleView.setText("");
            cvh.priceView.setText("");
            cvh.validityView.setText("");
            cvh.imageView.setImageDrawable(null);
            cvh.a_5.setOnClickListener(null);
            return;
        }

        cvh.titleView.setText(current.getName());

        Log.e("SDHGBSGSGD", current.getId());
        // A cost of 499, for example, is shown as "₹499".
        String costStr = "\u20B9" + current.getCost();
        cvh.priceView.setText(costStr);

        // The grey colour and the placeholder are reset on every bind, because rows are recycled
        // and a row that earlier showed the yellow warning colour would keep it.
        cvh.validityView.setTextColor(context.getResources().getColor(R.color.grey990));
        cvh.validityView.setText("Updating..");
        // For these three ids the shown date is the expiry minus the plan's 30, 90 or 180 days.
        if (current.getId().equals("radium") || current.getId().equals("uranium") || current.getId().equals("plutonium")) {
            // The current-time start value never survives, since the enclosing if lets in only the
            // three ids that the switch handles.
            long config_oauth_client_id = System.currentTimeMillis();
            switch (current.getId()) {
                case "radium":
                    config_oauth_client_id = current.getExpiry() - 2592000000L;
                    break;
                case "uranium":
                    config_oauth_client_id = current.getExpiry() - 7776000000L;
                    break;
                case "plutonium":
                    config_oauth_client_id = current.getExpiry() - 15552000000L;
                    break;
            }
            // Example: a radium expiry of 2592000000 ms is shown as 01/01/1970 in UTC, because
            // SimpleDateFormat formats in the device's default time zone.
            Date date = new java.util.Date(config_oauth_client_id);
            SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd/MM/yyyy");
            String dateText = sdf.format(date);
            cvh.validityView.setText("Purchased on "+dateText);
        }
        else {
            // Ids that do not split into exactly three underscore parts count down days; "x_y_q"
            // has three parts and shows attempts instead.
            if (current.getId().split("_").length != 3) {
                long remaining = current.getExpiry() - new Date().getTime();
                // toDays truncates, so 1.9 days left shows "Remaining days 1", and half a day left
                // shows 0 in the yellow colour.
                long days = TimeUnit.MILLISECONDS.toDays(remaining);
                // Any expiry at or before the current millisecond counts as expired.
                if(remaining < 1)
                    cvh.validityView.setText("Expired");
                else if (days < 10) {
                    cvh.validityView.setTextColor(Color.parseColor("#F2C94C"));
                    cvh.validityView.setText("Remaining days "+(int)days);
                } else {
                    String remainingDays = "Remaining days "+(int)days;
                    cvh.validityView.setText(remainingDays);
                }
            } else {
                // For three-part ids the expiry field is shown directly as an attempt count, and 0
                // reads as expired.
                long atms = current.getExpiry();
                if(atms != 0)
                    cvh.validityView.setText(atms + " attempts left");
                else
                    cvh.validityView.setText("Expired");
            }
        }

        // Setting the listener on each bind replaces the one for the item this row showed before.
        cvh.a_5.setOnClickListener(v -> cvh.openItemDetails(current, v));

        String[] idTokens = current.getId().split("_");
        ImageView imgHandle = cvh.imageView;
        String[] imgUrl = {current.getImgUrl()};
        // With an empty image URL, only a third id token of "q" sets an image (the quiz
        // thumbnail); in every other case this method leaves the image unset.
        if (imgUrl[0].equals("")) {
            if (idTokens.length == 3) {
                if (idTokens[2].equals("q")) {
                    int thumb = R.drawable.ic_quiz_thumbnail;
                    imgHandle.setImageResource(thumb);
                } else if (idTokens[2].equals("n")) {

                }
            }
        } else {
            int imgResId = -1;
            // The URL strings "radium", "uranium" and "plutonium" map to bundled drawables, and
            // any other string is handed to c_2 with imgHandle as the target.
            switch (imgUrl[0]) {
                case "radium":
                    imgResId = R.drawable.radium_thumb;
                    break;
                case "uranium":
                    imgResId = R.drawable.uranium_thumb;
                    break;
                case "plutonium":
                    imgResId = R.drawable.plutonium_thumb;
                    break;
            }
            if (imgResId != -1) {
                imgHandle.setImageResource(imgResId);
            } else {
                c_2.c(imgHandle.getContext()).a(imgUrl[0]).a(imgHandle);
            }
        }
    }

    /**
     * Declared as an inner class so that openItemDetails can read the adapter's subscriptions
     * list.
     */
    public class CartViewHolder extends RecyclerView.b0 {
        public TextView titleView;
        public ImageView imageView;
        public TextView validityView;
        public TextView priceView;

        public CartViewHolder(CartItemBinding itemView) {
            super(itemView.rootView);
            // The divider is made visible on every row when its holder is created.
            itemView.itemDivider.setVisibility(View.VISIBLE);
            titleView = itemView.title;
            imageView = itemView.img;
            validityView = itemView.validity;
            priceView = itemView.price;
        }

        public void openItemDetails(StoreItem item, View itemView)
        {
            // Null receipts never match, so the contains call is never made on a null receipt.
            i_2<Receipt> p = sub -> sub != null && sub.getIds().contains(item.getId());
            Iterable<Receipt> iter = e.g.c.b.c_2.a(subscriptions).a();
            e.g.c.b.c_2 op = e.g.c.b.c_2.a(new g_2(iter, p));

            // Details open only when op.b().b() is true; when it is false the tap does nothing.
            if (op.b().b()) {
                PurchaseDetailsFragment action = new PurchaseDetailsFragment();
                Bundle bundle = new Bundle();
                // The matched receipt is turned into a string by Gson and passed as the "ITEM"
                // argument.
                bundle.putString("ITEM", new Gson().toJson(op.b().a()));
                action.e(bundle);

                // The new fragment is shown through the app-wide Neso.appSetup instead of this
                // row's context.
                Neso.appSetup.pushFragment(action);
            }
        }
    }
}
