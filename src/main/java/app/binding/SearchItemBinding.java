/*
 * Holds five views of one search result row and exposes the ConstraintLayout both as the public
 * root field and through getRoot(). The fields are final and assigned once, with no null checks.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Holds the views of search_item; the caller looks them up and passes them in. */
public final class SearchItemBinding {
    public final ConstraintLayout root;
    public final ImageView queryIndicator;
    public final LinearLayout searchLayout;
    public final ImageView searchQuery;
    public final TextView searchText;

    public SearchItemBinding(ConstraintLayout root, ImageView queryIndicator, LinearLayout searchLayout, ImageView searchQuery, TextView searchText) {
        this.root = root;
        this.queryIndicator = queryIndicator;
        this.searchLayout = searchLayout;
        this.searchQuery = searchQuery;
        this.searchText = searchText;
    }

    /**
     * Returns the stored root reference itself, not a copy or a new lookup.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
