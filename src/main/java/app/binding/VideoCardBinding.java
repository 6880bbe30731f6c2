/*
 * Holds the views of a video card: a thumbnail frame with a loader and an image, title, channel,
 * duration and views texts, an avatar, and play and more icons, inside a CardView under a
 * FrameLayout root. Only the constructor fills the fields, with no checks.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoCardBinding {
    public final FrameLayout root;
    public final FrameLayout thumbnailFrame;
    public final ProgressBar loader;
    public final TextView titleText;
    public final TextView channelText;
    public final ImageView thumbnail;
    public final LinearLayout detailsLayout;
    public final CardView card;

    /**
     * The fields after the blank line are not in constructor order: container is passed
     * fourteenth, after playIcon, and rootView is filled from root rather than from a parameter of
     * its own.
     */
    public final ConstraintLayout container;
    public final TextView durationText;
    public final ImageView avatar;
    public final LinearLayout infoLayout;
    public final ImageView moreIcon;
    public final ImageView playIcon;
    public final TextView viewsText;
    public final FrameLayout rootView;

    public VideoCardBinding(FrameLayout root, FrameLayout thumbnailFrame, ProgressBar loader, TextView titleText, TextView channelText, ImageView thumbnail, LinearLayout detailsLayout, CardView card, TextView durationText, ImageView avatar, LinearLayout infoLayout, ImageView moreIcon, ImageView playIcon, ConstraintLayout container, TextView viewsText) {
        this.root = root;
        this.thumbnailFrame = thumbnailFrame;
        this.loader = loader;
        this.titleText = titleText;
        this.channelText = channelText;
        this.thumbnail = thumbnail;
        this.detailsLayout = detailsLayout;
        this.card = card;
        this.durationText = durationText;
        this.avatar = avatar;
        this.infoLayout = infoLayout;
        this.moreIcon = moreIcon;
        this.playIcon = playIcon;
        this.container = container;
        this.viewsText = viewsText;
        // rootView and root hold the same FrameLayout, so either name returns the card's top view.
        this.rootView = root;
    }
}
