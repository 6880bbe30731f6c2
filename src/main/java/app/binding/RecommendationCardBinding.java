/*
 * Holds twelve views of a recommendation card: a thumbnail, the title, duration and video-count
 * text views, a ShimmerFrameLayout, and two placeholder Views for the thumbnail and the title. The
 * holder only stores references and sets no state, so showing, hiding or animating any of these
 * views is left to the callers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

/** Holds the views of recommendations_card; the caller looks them up and passes them in. */
public final class RecommendationCardBinding {
    public final FrameLayout rootView;
    public final TextView duration;
    public final ImageView img;
    public final ImageView recEllipseBm;
    public final LinearLayout recItem;
    public final ShimmerFrameLayout recLoader;
    public final TextView recNoOfVideos;
    public final LinearLayout recPlaylistContainer;
    public final ImageView subs;
    public final View thumbPlaceholder;
    public final TextView title;
    public final View titlePlaceholder;

    /**
     * Arguments are bound by position. thumbPlaceholder and titlePlaceholder are both plain Views,
     * and duration and title are both TextViews, so swapping either pair compiles without warning.
     */
    public RecommendationCardBinding(FrameLayout rootView, TextView duration, ImageView img, ImageView recEllipseBm, LinearLayout recItem, ShimmerFrameLayout recLoader, TextView recNoOfVideos, LinearLayout recPlaylistContainer, ImageView subs, View thumbPlaceholder, TextView title, View titlePlaceholder) {
        this.rootView = rootView;
        this.duration = duration;
        this.img = img;
        this.recEllipseBm = recEllipseBm;
        this.recItem = recItem;
        this.recLoader = recLoader;
        this.recNoOfVideos = recNoOfVideos;
        this.recPlaylistContainer = recPlaylistContainer;
        this.subs = subs;
        this.thumbPlaceholder = thumbPlaceholder;
        this.title = title;
        this.titlePlaceholder = titlePlaceholder;
    }
}
