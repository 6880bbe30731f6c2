/*
 * Inflates and binds the layout for one list card that shows a thumbnail, a title, a duration, a
 * chapter number and name, a video count, a play icon, a cost tag and a shimmer loader. inflate
 * creates the view, optionally adds it to the parent, then finds eighteen children by ID in a
 * fixed order and builds the binding. The first child found missing ends in a NullPointerException
 * that names its ID. The constructor then exposes the same views under a second set of names, so
 * twenty extra fields are aliases and several views are reachable under two to four names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import org.belvetec.R;

/**
 * The fields up to thumbContainer map one-to-one to constructor arguments; every field after it is
 * an alias assigned in the constructor, not a separate view.
 */
public final class ItemCardBinding {
    public final FrameLayout root;
    public final TextView durationText;
    public final TextView titleText;
    public final TextView chapterNumber;
    public final TextView chapterName;
    public final FrameLayout costTag;
    public final ImageView ellipse;
    public final LinearLayout itemClick;
    /**
     * itemCard is the CardView found under R.id.itemContainer. The similarly named card field is
     * not this CardView but the itemClick LinearLayout.
     */
    public final CardView itemCard;
    public final ShimmerFrameLayout loader;
    public final TextView videoCount;
    public final ImageView playIcon;
    public final LinearLayout playlist;
    public final TextView subjectTitle;
    public final ImageView subsIcon;
    public final LinearLayout thumbDetails;
    public final View thumbItem;
    public final ImageView thumbnail;

    /**
     * thumbContainer has its own constructor argument and holds the ConstraintLayout found under
     * R.id.thumbnailContainer.
     */
    public final ConstraintLayout thumbContainer;
    public final FrameLayout rootView;
    public final View card;
    public final TextView chapterText;
    public final TextView nameText;
    public final View bookmarkButton;
    public final FrameLayout infoView;
    public final ImageView typeIcon;
    public final ImageView lockIcon;
    public final LinearLayout playlistIcon;
    public final ShimmerFrameLayout thumbLoader;
    public final TextView totalItemsText;
    public final TextView detailText;
    public final LinearLayout dividerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final LinearLayout itemLayout;
    public final FrameLayout actionButton;
    public final TextView labelText;
    public final FrameLayout lockView;
    public final LinearLayout chapterLayout;
    public final ImageView priceView;

    /**
     * Takes root plus the eighteen found views and copies them, then fills the alias fields from
     * the same arguments. costTag ends up in four fields (costTag, infoView, actionButton,
     * lockView), and videoCount, loader, playlist, itemClick and subsIcon each end up in three.
     * Changing visibility through any of these names changes the one shared view; for example,
     * hiding lockView also hides costTag and actionButton.
     */
    public ItemCardBinding(FrameLayout root, TextView durationText, TextView titleText, TextView chapterNumber, TextView chapterName, FrameLayout costTag, ImageView ellipse, LinearLayout itemClick, CardView itemCard, ShimmerFrameLayout loader, TextView videoCount, ImageView playIcon, LinearLayout playlist, TextView subjectTitle, ImageView subsIcon, LinearLayout thumbDetails, View thumbItem, ImageView thumbnail, ConstraintLayout thumbContainer) {
        this.root = root;
        this.durationText = durationText;
        this.titleText = titleText;
        this.chapterNumber = chapterNumber;
        this.chapterName = chapterName;
        this.costTag = costTag;
        this.ellipse = ellipse;
        this.itemClick = itemClick;
        this.itemCard = itemCard;
        this.loader = loader;
        this.videoCount = videoCount;
        this.playIcon = playIcon;
        this.playlist = playlist;
        this.subjectTitle = subjectTitle;
        this.subsIcon = subsIcon;
        this.thumbDetails = thumbDetails;
        this.thumbItem = thumbItem;
        this.thumbnail = thumbnail;
        this.thumbContainer = thumbContainer;
        // The alias block starts here. None of these lines creates a view; each copies a reference
        // already stored above.
        this.rootView = root;
        this.card = itemClick;
        this.chapterText = chapterNumber;
        this.nameText = chapterName;
        this.bookmarkButton = ellipse;
        this.infoView = costTag;
        this.typeIcon = playIcon;
        this.lockIcon = subsIcon;
        this.playlistIcon = playlist;
        this.thumbLoader = loader;
        this.totalItemsText = videoCount;
        // detailText and totalItemsText both point at the videoCount TextView, so setting text on
        // one overwrites what the other shows.
        this.detailText = videoCount;
        // dividerView is the playlist LinearLayout, the same object as playlistIcon.
        this.dividerView = playlist;
        this.shimmerLayout = loader;
        this.itemLayout = itemClick;
        this.actionButton = costTag;
        this.labelText = subjectTitle;
        this.lockView = costTag;
        this.chapterLayout = thumbDetails;
        this.priceView = subsIcon;
    }

    /**
     * Returns root, the FrameLayout produced by inflation; rootView holds the same reference.
     */
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * parent is dereferenced only when attachToParent is true, so it may be null only in the false
     * case; with true and a null parent, parent.addView throws NullPointerException.
     */
    public static ItemCardBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        String str;
        // The layout is always inflated with attachToRoot set to false and added by hand, so the
        // returned view is the inflated root itself rather than the parent, which the FrameLayout
        // cast below relies on.
        View inflate = layoutInflater.inflate(R.layout.item_card, parent, false);
        if (attachToParent) {
            // The view is added before the lookups run, so if a required child is missing the
            // exception is thrown after the view has already joined parent.
            parent.addView(inflate);
        }
        // Each lookup is nested inside the previous one's success, and the else branches record
        // the ID of the first null. For example, if only R.id.noOfVideos is missing, the first
        // nine lookups succeed, str becomes "noOfVideos" and the remaining eight lookups are
        // skipped.
        TextView duration = (TextView) inflate.findViewById(R.id.bmduration);
        if (duration != null) {
            TextView titleText = (TextView) inflate.findViewById(R.id.bmtitle);
            if (titleText != null) {
                TextView chapterNumber = (TextView) inflate.findViewById(R.id.chapNO);
                if (chapterNumber != null) {
                    TextView chapterName = (TextView) inflate.findViewById(R.id.chapName);
                    if (chapterName != null) {
                        FrameLayout costTag = (FrameLayout) inflate.findViewById(R.id.costTag);
                        if (costTag != null) {
                            ImageView ellipse = (ImageView) inflate.findViewById(R.id.ellipseBm);
                            if (ellipse != null) {
                                LinearLayout itemClick = (LinearLayout) inflate.findViewById(R.id.itemClickField);
                                if (itemClick != null) {
                                    CardView itemContainer = (CardView) inflate.findViewById(R.id.itemContainer);
                                    if (itemContainer != null) {
                                        ShimmerFrameLayout loader = (ShimmerFrameLayout) inflate.findViewById(R.id.itemLoader);
                                        if (loader != null) {
                                            TextView videoCount = (TextView) inflate.findViewById(R.id.noOfVideos);
                                            if (videoCount != null) {
                                                ImageView playIcon = (ImageView) inflate.findViewById(R.id.playicon);
                                                if (playIcon != null) {
                                                    LinearLayout playlist = (LinearLayout) inflate.findViewById(R.id.playlistContainer);
                                                    if (playlist != null) {
                                                        TextView subjectTitle = (TextView) inflate.findViewById(R.id.subjectSearchTitle);
                                                        if (subjectTitle != null) {
                                                            ImageView subsIcon = (ImageView) inflate.findViewById(R.id.subs);
                                                            if (subsIcon != null) {
                                                                LinearLayout thumbDetails = (LinearLayout) inflate.findViewById(R.id.thumbDetails);
                                                                if (thumbDetails != null) {
                                                                    // thumbItem is kept as a plain View with no cast, so
                                                                    // a widget of any class with this ID passes this
                                                                    // step. Every other lookup casts its result and
                                                                    // throws ClassCastException on a type mismatch.
                                                                    View thumbItem = inflate.findViewById(R.id.thumbItem);
                                                                    if (thumbItem != null) {
                                                                        ImageView thumbnail = (ImageView) inflate.findViewById(R.id.thumbNail);
                                                                        if (thumbnail != null) {
                                                                            ConstraintLayout thumbContainer = (ConstraintLayout) inflate.findViewById(R.id.thumbnailContainer);
                                                                            if (thumbContainer != null) {
                                                                                // The cast of the root to FrameLayout runs only
                                                                                // here, after all eighteen children are found, so a
                                                                                // layout whose root is not a FrameLayout passes
                                                                                // every lookup and then fails with
                                                                                // ClassCastException.
                                                                                return new ItemCardBinding((FrameLayout) inflate, duration, titleText, chapterNumber, chapterName, costTag, ellipse, itemClick, itemContainer, loader, videoCount, playIcon, playlist, subjectTitle, subsIcon, thumbDetails, thumbItem, thumbnail, thumbContainer);
                                                                            }
                                                                            str = "thumbnailContainer";
                                                                        } else {
                                                                            str = "thumbNail";
                                                                        }
                                                                    } else {
                                                                        str = "thumbItem";
                                                                    }
                                                                } else {
                                                                    str = "thumbDetails";
                                                                }
                                                            } else {
                                                                str = "subs";
                                                            }
                                                        } else {
                                                            str = "subjectSearchTitle";
                                                        }
                                                    } else {
                                                        str = "playlistContainer";
                                                    }
                                                } else {
                                                    str = "playicon";
                                                }
                                            } else {
                                                str = "noOfVideos";
                                            }
                                        } else {
                                            str = "itemLoader";
                                        }
                                    } else {
                                        str = "itemContainer";
                                    }
                                } else {
                                    str = "itemClickField";
                                }
                            } else {
                                str = "ellipseBm";
                            }
                        } else {
                            str = "costTag";
                        }
                    } else {
                        str = "chapName";
                    }
                } else {
                    str = "chapNO";
                }
            } else {
                str = "bmtitle";
            }
        } else {
            str = "bmduration";
        }
        // The message is the resource ID name as written in the layout, joined after a fixed
        // prefix, for example "Missing required view with ID: costTag".
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
