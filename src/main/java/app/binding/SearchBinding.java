/*
 * Holds the views of a search screen, including two nested EmptyStateBinding holders (errorState
 * and placeholder), a Skeleton_loader, a SearchView for input and a RecyclerView for results.
 * Fields are public final and set once by the constructor with no checks. The nested holders must
 * therefore already be built when this one is created.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import org.belvetec.statics.Skeleton_loader;

/** Holds the views of fragment_search; the caller looks them up and passes them in. */
public final class SearchBinding {
    public final ConstraintLayout root;
    public final EmptyStateBinding errorState;
    public final ImageView scrim;
    public final ImageView searchBack;
    public final ConstraintLayout searchFrag;
    public final FrameLayout searchFuel;
    public final ImageView searchIcon;
    public final Skeleton_loader searchLoader;
    public final EmptyStateBinding placeholder;
    public final LinearLayout searchcv;
    public final RecyclerView resultsList;
    public final SearchView searchText;
    public final ConstraintLayout sl;

    /**
     * Three ConstraintLayouts (root, searchFrag, sl), three ImageViews and two EmptyStateBinding
     * values are matched only by position. Swapping errorState with placeholder compiles and
     * silently points each field at the other holder.
     */
    public SearchBinding(ConstraintLayout root, EmptyStateBinding errorState, ImageView scrim, ImageView searchBack, ConstraintLayout searchFrag, FrameLayout searchFuel, ImageView searchIcon, Skeleton_loader searchLoader, EmptyStateBinding placeholder, LinearLayout searchcv, RecyclerView resultsList, SearchView searchText, ConstraintLayout sl) {
        this.root = root;
        this.errorState = errorState;
        this.scrim = scrim;
        this.searchBack = searchBack;
        this.searchFrag = searchFrag;
        this.searchFuel = searchFuel;
        this.searchIcon = searchIcon;
        this.searchLoader = searchLoader;
        this.placeholder = placeholder;
        this.searchcv = searchcv;
        this.resultsList = resultsList;
        this.searchText = searchText;
        this.sl = sl;
    }
}
