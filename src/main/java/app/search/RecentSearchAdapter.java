/*
 * Lists search strings in a RecyclerView and colors the first case-insensitive match of the
 * current query in each row. Rows below recentCount get the recent-search icon, and the last row
 * gets a rounded bottom background. Taps go back through onItemSelected. The caller changes the
 * public items, query and recentCount fields directly, then has the list rebound so the new values
 * show.
 */
package app.search;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import d.b.k.j_2;

import java.util.ArrayList;

import app.binding.SearchItemBinding;
import app.callbacks.PairCallback;

import org.belvetec.R;

public class RecentSearchAdapter extends RecyclerView.e_2 {

    /**
     * Receives the chosen string and a flag: true when the whole row is tapped, false when only
     * the query icon is tapped.
     */
    public PairCallback<String, Boolean> onItemSelected;
    public ArrayList<String> items;
    public d.o.d.e_2 context;
    public String query;
    /**
     * Rows at positions below this count show the recent icon. For example, a count of 3 marks
     * rows 0 to 2.
     */
    public int recentCount;

    public RecentSearchAdapter(d.o.d.e_2 context, ArrayList<String> items, PairCallback<String, Boolean> onItemSelected) {

        this.context = context;
        this.items = items;
        this.onItemSelected = onItemSelected;
        // Starts empty, so indexOf returns 0 and the highlight span has zero length until a query
        // is set.
        query = "";
    }

    @NonNull
    @Override
    public RecyclerView.b0 a(@NonNull ViewGroup parent, int viewType) {
        // The views are checked by ID in the order queryIndicator, searchLayout, search_query,
        // search_text. The first one missing ends in a NullPointerException that names it.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        String missingId;
        ImageView queryIndicator = (ImageView) root.findViewById(R.id.queryIndicator);
        if (queryIndicator != null) {
            LinearLayout searchLayout = (LinearLayout) root.findViewById(R.id.searchLayout);
            if (searchLayout != null) {
                ImageView searchQuery = (ImageView) root.findViewById(R.id.search_query);
                if (searchQuery != null) {
                    TextView searchText = (TextView) root.findViewById(R.id.search_text);
                    if (searchText != null) {
                        SearchItemBinding itemBinding = new SearchItemBinding((ConstraintLayout) root, queryIndicator, searchLayout, searchQuery, searchText);
                        return new SuggestionViewHolder(itemBinding);
                    }
                    missingId = "searchText";
                } else {
                    missingId = "searchQuery";
                }
            } else {
                missingId = "searchLayout";
            }
        } else {
            missingId = "queryIndicator";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void a(@NonNull RecyclerView.b0 holder, int position) {
        SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;
        // Both branches set a background, so a recycled holder never keeps the rounded drawable it
        // had as the last row.
        if(position == items.size() - 1) {
            viewHolder.itemRoot.setBackground(context.getResources().getDrawable(R.drawable.round_at_bottom));
        } else {
            viewHolder.itemRoot.setBackgroundColor((context.getResources().getColor(R.color.barcolor)));
        }

        if(recentCount > position) {
            viewHolder.recentIcon.setImageResource(R.drawable.ic_search_recent);
        } else {
            viewHolder.recentIcon.setImageResource(R.drawable.ic_search);
        }

        // The icon reports the stored string for the position captured at bind time, with false.
        viewHolder.queryIcon.setOnClickListener(v -> onItemSelected.accept(items.get(position), false));
        SpannableString spannableString = new SpannableString(items.get(position));
        // Both sides are lowercased before the search. For example, item "Linear Algebra" with
        // query "alg" gives start 7 and end 10, so "Alg" is colored.
        int start= items.get(position).toLowerCase().indexOf(query.toLowerCase());

        int end = start+ query.length();
        // Only a value of 2 switches the highlight to the darker gray. Any other value keeps the
        // lighter one.
        int mode = j_2.a_5;

        String hintColor = "#9E9E9E";
        // night mode
        if(mode == 2)
            hintColor = "#787878";

        // indexOf returns -1 when the query does not occur, and then no span is set.
        if (start >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(hintColor)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        viewHolder.queryText.setText(spannableString);
        // toString drops the color span, so the callback gets the row's plain text, not the stored
        // list entry.
        viewHolder.itemRoot.setOnClickListener(v -> onItemSelected.accept(viewHolder.queryText.getText().toString(), true));
    }

    @Override
    public int b() {
        return items.size();
    }

    /**
     * Holds the four views taken from the inflated binding: row root, text, query icon and recent
     * indicator.
     */
    public class SuggestionViewHolder extends RecyclerView.b0 {

        public View itemRoot;
        public TextView queryText;
        public ImageView queryIcon;
        public ImageView recentIcon;

        public SuggestionViewHolder(SearchItemBinding itemView) {
            super(itemView.getRoot());

            queryText = itemView.searchText;
            queryIcon = itemView.searchQuery;
            itemRoot = itemView.getRoot();
            recentIcon = itemView.queryIndicator;
        }
    }
}
