/*
 * Keeps the views of a card-style item in one object: a shimmer loader, a thumbnail, three text
 * lines, a badge, icons, an action row and two dividers. All of them are copied from sixteen
 * constructor arguments, plus one field that repeats one of those arguments under another name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemBinding {
    public final FrameLayout root;
    public final TextView titleText;
    public final LinearLayout infoLayout;
    public final TextView lineOne;
    public final TextView lineTwo;
    public final TextView lineThree;
    public final LinearLayout bottomLayout;
    public final ImageView thumb;
    public final ShimmerFrameLayout loader;
    public final ImageView icon;
    public final CardView card;
    public final TextView badge;
    public final ImageView menuIcon;
    public final LinearLayout actions;
    public final View topDivider;
    public final View bottomDivider;
    /**
     * chapterNumber has no parameter of its own; it is set to the lineOne argument, so both names
     * reach the same TextView.
     */
    public final TextView chapterNumber;

    /**
     * lineOne, lineTwo and lineThree are adjacent TextView parameters. Their order decides which
     * view also becomes chapterNumber, because only the first one is aliased.
     */
    public ShimmerItemBinding(FrameLayout root, TextView titleText, LinearLayout infoLayout, TextView lineOne, TextView lineTwo, TextView lineThree, LinearLayout bottomLayout, ImageView thumb, ShimmerFrameLayout loader, ImageView icon, CardView card, TextView badge, ImageView menuIcon, LinearLayout actions, View topDivider, View bottomDivider) {
        this.root = root;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lineThree = lineThree;
        this.bottomLayout = bottomLayout;
        this.thumb = thumb;
        this.loader = loader;
        this.icon = icon;
        this.card = card;
        this.badge = badge;
        this.menuIcon = menuIcon;
        this.actions = actions;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.chapterNumber = lineOne;
    }
}
