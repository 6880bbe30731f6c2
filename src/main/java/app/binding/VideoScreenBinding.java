package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.belvetec.statics.Skeleton_loader;
import org.belvetec.videoplayer.DraggableLayout;

/**
 * Holds the views of the video screen. Every field is final, declared non-null, and assigned only
 * in the constructor.
 */
public final class VideoScreenBinding {
    public final FrameLayout overlayContainer;

    public final ImageView thumbnailImage;

    public final LinearLayout infoContainer;

    public final ProgressBar loadingSpinner;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView durationText;

    public final TextView statusText;

    public final ImageView shareIcon;

    public final FrameLayout playerFrame;

    public final LinearLayout controlsRow;

    public final ImageView fullscreenIcon;

    public final View dividerView;

    public final LinearLayout bottomBar;

    public final ImageView playIcon;

    public final ProgressBar bufferSpinner;

    public final TextView timeText;

    public final DraggableLayout draggableContainer;

    public final LinearLayout noteContainer;

    public final FrameLayout subtitleFrame;

    public final LinearLayout episodeContainer;

    public final MaterialButton nextButton;

    public final LinearLayout speedContainer;

    public final ImageView rewindIcon;

    public final ImageView forwardIcon;

    public final ImageView volumeIcon;

    public final ImageView lockIcon;

    public final MaterialButton downloadButton;

    public final NestedScrollView scrollContainer;

    public final FrameLayout descriptionFrame;

    public final LinearLayout descriptionContainer;

    public final FrameLayout commentsFrame;

    public final LinearLayout commentsContainer;

    public final ImageView likeIcon;

    public final MaterialCardView cardView;

    public final ProgressBar contentSpinner;

    public final ImageView bookmarkIcon;

    public final TextView authorText;

    public final TextView dateText;

    public final LinearLayout footerContainer;

    public final ImageView captionIcon;

    public final FrameLayout overlayFrame;

    /**
     * This is the view the player renders into. The other fields here are plain Android, AndroidX
     * or Material widgets.
     */
    public final PlayerView exoPlayerView;

    public final FrameLayout thumbnailFrame;

    public final ImageView posterImage;

    public final LinearLayout tagContainer;

    public final FrameLayout adFrame;

    /**
     * Skeleton_loader and DraggableLayout are the only app-specific view types held here.
     */
    public final Skeleton_loader skeletonLoader;

    public final LinearLayout relatedContainer;

    public final MaterialButton subscribeButton;

    public final ImageView avatarImage;

    public final ImageView badgeIcon;

    public final TextView ratingText;

    public final TextView viewCountText;

    public final TextView likeCountText;

    public final ConstraintLayout rootLayout;

    public final RecyclerView episodesRecycler;

    public final TextView emptyText;

    public final MaterialCardView infoCard;

    public final ProgressBar pageSpinner;

    public final RecyclerView commentsRecycler;

    public final TextView errorText;

    public final ProgressBar refreshSpinner;

    /**
     * Arguments bind by position, and many share a type such as ImageView, TextView or
     * FrameLayout. Swapping two of the same type still compiles but wires the wrong view, so the
     * call site must keep exactly this order.
     */
    public VideoScreenBinding(@NonNull FrameLayout overlayContainer, @NonNull ImageView thumbnailImage,
            @NonNull LinearLayout infoContainer, @NonNull ProgressBar loadingSpinner,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView durationText,
            @NonNull TextView statusText, @NonNull ImageView shareIcon, @NonNull FrameLayout playerFrame,
            @NonNull LinearLayout controlsRow, @NonNull ImageView fullscreenIcon,
            @NonNull View dividerView, @NonNull LinearLayout bottomBar, @NonNull ImageView playIcon,
            @NonNull ProgressBar bufferSpinner, @NonNull TextView timeText,
            @NonNull DraggableLayout draggableContainer, @NonNull LinearLayout noteContainer,
            @NonNull FrameLayout subtitleFrame, @NonNull LinearLayout episodeContainer,
            @NonNull MaterialButton nextButton, @NonNull LinearLayout speedContainer,
            @NonNull ImageView rewindIcon, @NonNull ImageView forwardIcon, @NonNull ImageView volumeIcon,
            @NonNull ImageView lockIcon, @NonNull MaterialButton downloadButton,
            @NonNull NestedScrollView scrollContainer, @NonNull FrameLayout descriptionFrame,
            @NonNull LinearLayout descriptionContainer, @NonNull FrameLayout commentsFrame,
            @NonNull LinearLayout commentsContainer, @NonNull ImageView likeIcon,
            @NonNull MaterialCardView cardView, @NonNull ProgressBar contentSpinner,
            @NonNull ImageView bookmarkIcon, @NonNull TextView authorText, @NonNull TextView dateText,
            @NonNull LinearLayout footerContainer, @NonNull ImageView captionIcon,
            @NonNull FrameLayout overlayFrame, @NonNull PlayerView exoPlayerView,
            @NonNull FrameLayout thumbnailFrame, @NonNull ImageView posterImage,
            @NonNull LinearLayout tagContainer, @NonNull FrameLayout adFrame,
            @NonNull Skeleton_loader skeletonLoader, @NonNull LinearLayout relatedContainer,
            @NonNull MaterialButton subscribeButton, @NonNull ImageView avatarImage,
            @NonNull ImageView badgeIcon, @NonNull TextView ratingText, @NonNull TextView viewCountText,
            @NonNull TextView likeCountText, @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView episodesRecycler, @NonNull TextView emptyText,
            @NonNull MaterialCardView infoCard, @NonNull ProgressBar pageSpinner,
            @NonNull RecyclerView commentsRecycler, @NonNull TextView errorText,
            @NonNull ProgressBar refreshSpinner) {
        // Each assignment copies one argument straight through, with no checks, so a null passed
        // despite @NonNull is stored as is.
        this.overlayContainer = overlayContainer;
        this.thumbnailImage = thumbnailImage;
        this.infoContainer = infoContainer;
        this.loadingSpinner = loadingSpinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.statusText = statusText;
        this.shareIcon = shareIcon;
        this.playerFrame = playerFrame;
        this.controlsRow = controlsRow;
        this.fullscreenIcon = fullscreenIcon;
        this.dividerView = dividerView;
        this.bottomBar = bottomBar;
        this.playIcon = playIcon;
        this.bufferSpinner = bufferSpinner;
        this.timeText = timeText;
        this.draggableContainer = draggableContainer;
        this.noteContainer = noteContainer;
        this.subtitleFrame = subtitleFrame;
        this.episodeContainer = episodeContainer;
        this.nextButton = nextButton;
        this.speedContainer = speedContainer;
        this.rewindIcon = rewindIcon;
        this.forwardIcon = forwardIcon;
        this.volumeIcon = volumeIcon;
        this.lockIcon = lockIcon;
        this.downloadButton = downloadButton;
        this.scrollContainer = scrollContainer;
        this.descriptionFrame = descriptionFrame;
        this.descriptionContainer = descriptionContainer;
        this.commentsFrame = commentsFrame;
        this.commentsContainer = commentsContainer;
        this.likeIcon = likeIcon;
        this.cardView = cardView;
        this.contentSpinner = contentSpinner;
        this.bookmarkIcon = bookmarkIcon;
        this.authorText = authorText;
        this.dateText = dateText;
        this.footerContainer = footerContainer;
        this.captionIcon = captionIcon;
        this.overlayFrame = overlayFrame;
        this.exoPlayerView = exoPlayerView;
        this.thumbnailFrame = thumbnailFrame;
        this.posterImage = posterImage;
        this.tagContainer = tagContainer;
        this.adFrame = adFrame;
        this.skeletonLoader = skeletonLoader;
        this.relatedContainer = relatedContainer;
        this.subscribeButton = subscribeButton;
        this.avatarImage = avatarImage;
        this.badgeIcon = badgeIcon;
        this.ratingText = ratingText;
        this.viewCountText = viewCountText;
        this.likeCountText = likeCountText;
        this.rootLayout = rootLayout;
        this.episodesRecycler = episodesRecycler;
        this.emptyText = emptyText;
        this.infoCard = infoCard;
        this.pageSpinner = pageSpinner;
        this.commentsRecycler = commentsRecycler;
        this.errorText = errorText;
        this.refreshSpinner = refreshSpinner;
    }
}
