/*
 * Keeps references to the views of a search layout: two text inputs, a results container, a
 * suggestions RecyclerView, dividers, many icons, a spinner and three labels. The constructor
 * stores all twenty-four views as given. It then fills three alias fields from three of them: root
 * from searchFrame, emptyView from resultsContainer and recyclerView from suggestionsRecycler.
 * Each alias and its source always hold the same object, so changing one constructor argument
 * changes both names.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchScreenBinding {
    public final FrameLayout searchFrame;

    public final ImageView searchIcon;

    public final ImageView clearIcon;

    public final CardView searchCard;

    public final EditText queryInput;

    public final FrameLayout filterFrame;

    public final ImageView filterIcon;

    public final ImageView sortIcon;

    public final ImageView micIcon;

    public final View topDivider;

    public final View middleDivider;

    public final View bottomDivider;

    public final LinearLayout resultsContainer;

    public final ImageView emptyIcon;

    public final ProgressBar searchSpinner;

    public final ImageView backIcon;

    public final FrameLayout suggestionFrame;

    public final EditText secondaryInput;

    public final RecyclerView suggestionsRecycler;

    public final ImageView historyIcon;

    public final ImageView trendingIcon;

    public final TextView hintLabel;

    public final TextView resultCountLabel;

    public final TextView errorLabel;
    /**
     * root, emptyView and recyclerView are not constructor parameters; they are set at the end of
     * the constructor by copying other arguments.
     */
    public final FrameLayout root;
    public final LinearLayout emptyView;
    public final RecyclerView recyclerView;

    /**
     * Several runs of same-typed parameters sit side by side: searchIcon and clearIcon,
     * filterIcon/sortIcon/micIcon, the three dividers, historyIcon and trendingIcon, and the three
     * closing TextViews. Argument order at the call site is the only thing tying each view to its
     * field, and a swap compiles without error.
     */
    public SearchScreenBinding(@NonNull FrameLayout searchFrame, @NonNull ImageView searchIcon,
            @NonNull ImageView clearIcon, @NonNull CardView searchCard, @NonNull EditText queryInput,
            @NonNull FrameLayout filterFrame, @NonNull ImageView filterIcon,
            @NonNull ImageView sortIcon, @NonNull ImageView micIcon, @NonNull View topDivider,
            @NonNull View middleDivider, @NonNull View bottomDivider,
            @NonNull LinearLayout resultsContainer, @NonNull ImageView emptyIcon,
            @NonNull ProgressBar searchSpinner, @NonNull ImageView backIcon,
            @NonNull FrameLayout suggestionFrame, @NonNull EditText secondaryInput,
            @NonNull RecyclerView suggestionsRecycler, @NonNull ImageView historyIcon,
            @NonNull ImageView trendingIcon, @NonNull TextView hintLabel,
            @NonNull TextView resultCountLabel, @NonNull TextView errorLabel) {
        this.searchFrame = searchFrame;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.searchCard = searchCard;
        this.queryInput = queryInput;
        this.filterFrame = filterFrame;
        this.filterIcon = filterIcon;
        this.sortIcon = sortIcon;
        this.micIcon = micIcon;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.resultsContainer = resultsContainer;
        this.emptyIcon = emptyIcon;
        this.searchSpinner = searchSpinner;
        this.backIcon = backIcon;
        this.suggestionFrame = suggestionFrame;
        this.secondaryInput = secondaryInput;
        this.suggestionsRecycler = suggestionsRecycler;
        this.historyIcon = historyIcon;
        this.trendingIcon = trendingIcon;
        this.hintLabel = hintLabel;
        this.resultCountLabel = resultCountLabel;
        this.errorLabel = errorLabel;
        // Each alias copies a reference from a parameter, so these lines can run in any order
        // after the primary fields.
        this.root = searchFrame;
        // emptyView and resultsContainer are the same LinearLayout, so hiding or showing it
        // through one name affects the other.
        this.emptyView = resultsContainer;
        this.recyclerView = suggestionsRecycler;
    }
}
