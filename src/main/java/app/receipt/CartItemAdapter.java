/*
 * Shows cart entries in a RecyclerView, one row per entry, with the entry's name, its price after
 * a rupee sign and a thumbnail. The list given to the constructor is held as is, so the row count
 * and the row contents always follow that same list. Rows are inflated from the cart_item layout,
 * and each holder looks up its views once so that onBindViewHolder only fills them in.
 */
package app.receipt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CartItem;

import e.b.a.c_2;
import e.b.a.s.e_2;

import java.util.ArrayList;

import org.belvetec.R;

public class CartItemAdapter extends RecyclerView.Adapter {

    public ArrayList<CartItem> items;
    public Context context;

    public CartItemAdapter(Context context, ArrayList<CartItem> items) {
        this.context = context;
        this.items = items;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.titleView.setText(items.get(i).getName());
        // The price is shown after a rupee sign, so a price of 499 shows as "₹499".
        holder.priceView.setText(new StringBuilder().append("₹").append(items.get(i).getPrice()).toString());
        // Wide (16:9) thumbnails for ids with an underscore and no "q"
        if (items.get(i).getId().contains("_") && !items.get(i).getId().contains("q")) {
            // The height is worked out from the width already set in the layout params, so the
            // layout must give the image a fixed width. A width of 320 gives 0.5625 × 320 = 180.
            holder.imageView.getLayoutParams().height = (int) (0.5625 * holder.imageView.getLayoutParams().width);
        }

        // Both option calls take the same gray colour resource. The chain then loads the entry's
        // getImg() value into the row's image view with those options.
        e_2 options = new e_2();
        options.b(android.R.color.darker_gray);
        options.a(android.R.color.darker_gray);
        c_2.c(context).a(options).a(items.get(i).getImg()).a(holder.imageView);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView,validityView,priceView;
        public ImageView imageView;
        public LinearLayout rootLayout;

        public ItemViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.razorpay.R.id.title);
            validityView = itemView.findViewById(R.id.validity);
            priceView = itemView.findViewById(R.id.price);
            imageView = itemView.findViewById(R.id.img);
            rootLayout = itemView.findViewById(R.id.rootlay);
        }
    }
}
