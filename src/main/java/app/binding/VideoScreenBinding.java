/*
 * Gathers the views of a screen built around an ExoPlayer PlayerView into public final fields.
 * Besides the player, it holds progress bars, cards, two RecyclerViews, a NestedScrollView,
 * buttons, many labels and icons, and two custom view types. The constructor receives all
 * sixty-three views already resolved and stores each one unchanged. The only field not taken as a
 * parameter, gestureIndicator, is set to the same FrameLayout as frameBright. No reference can be
 * reassigned after construction, so screen code can change the views' state but not which views
 * the fields point to.
 */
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

public final class VideoScreenBinding {
    /**
     * A plain stored field, not an alias; this class has no separate field named root.
     */
    public final FrameLayout rootView;

    public final ImageView bmimg;

    public final LinearLayout book;

    public final ProgressBar brightnessProgress;

    public final TextView chapQuizName;

    public final TextView chapnname;

    public final TextView chapqname;

    public final TextView chapquiz;

    public final ImageView closeUpNext;

    public final FrameLayout commentFrame;

    public final LinearLayout commentParent;

    public final ImageView descToggle;

    public final View divider24;

    public final LinearLayout download;

    public final ImageView dowsLecImg;

    public final ProgressBar dowsLecProg;

    public final TextView dowsTv;

    /**
     * Its type is DraggableLayout, an app-defined view class rather than one from android,
     * androidx or material.
     */
    public final DraggableLayout dragLayout;

    public final LinearLayout extrall;

    /**
     * Also exposed as gestureIndicator; both fields hold this same FrameLayout.
     */
    public final FrameLayout frameBright;

    public final LinearLayout getSubsLayoutExtra;

    public final MaterialButton getSubss;

    public final LinearLayout headerFrame;

    public final ImageView icClose;

    public final ImageView icPause;

    public final ImageView imageView13;

    public final ImageView imageView18;

    public final MaterialButton lecBuy;

    public final NestedScrollView lectureDetails;

    public final FrameLayout leftFrame;

    public final LinearLayout linearLayout2;

    /**
     * lock, lockFullscreen and lockMiniplayer share a prefix but are a FrameLayout, a LinearLayout
     * and an ImageView, so code that handles them must cast or call methods by their own types.
     */
    public final FrameLayout lock;

    public final LinearLayout lockFullscreen;

    public final ImageView lockMiniplayer;

    public final MaterialCardView miniControl;

    public final ProgressBar miniProgress;

    public final ImageView nEllip;

    public final TextView networkIssue;

    public final TextView notesGet;

    public final LinearLayout noteslay;

    public final ImageView playUnlock;

    public final FrameLayout playerScreenIcons;

    /**
     * The binding only keeps this PlayerView reference; attaching a player to it is not done here.
     */
    public final PlayerView playerView;

    public final FrameLayout playlistba;

    public final ImageView qellip;

    public final LinearLayout quizlay;

    public final FrameLayout rightframe;

    /**
     * Typed as Skeleton_loader, an app-defined view class, not a RecyclerView.
     */
    public final Skeleton_loader rvShimmer;

    public final LinearLayout sharell;

    /**
     * subjectTitle is a MaterialButton, not a TextView, even though other title-like fields here
     * are TextViews.
     */
    public final MaterialButton subjectTitle;

    public final ImageView subsNotes;

    public final ImageView subsQuiz;

    public final TextView textView23;

    public final TextView textView5;

    public final TextView uidContainer;

    public final ConstraintLayout upNextLayout;

    /**
     * upNextRV and videoRv are separate RecyclerView parameters and may hold different objects, so
     * each needs its own setup.
     */
    public final RecyclerView upNextRV;

    public final TextView vidDesc;

    public final MaterialCardView videoFrame;

    public final ProgressBar videoLoading;

    public final RecyclerView videoRv;

    public final TextView videoTitle;

    public final ProgressBar volumeProgress;
    /**
     * Not a constructor parameter; it is assigned from frameBright at the end of the constructor,
     * so gestureIndicator == frameBright always.
     */
    public final FrameLayout gestureIndicator;

    /**
     * Field assignment depends entirely on argument position. brightnessProgress, dowsLecProg,
     * miniProgress, videoLoading and volumeProgress are all ProgressBars, and the many ImageView
     * and TextView parameters repeat too, so passing two of one type in the wrong order still
     * compiles and binds the wrong views.
     */
    public VideoScreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView bmimg,
            @NonNull LinearLayout book, @NonNull ProgressBar brightnessProgress,
            @NonNull TextView chapQuizName, @NonNull TextView chapnname, @NonNull TextView chapqname,
            @NonNull TextView chapquiz, @NonNull ImageView closeUpNext, @NonNull FrameLayout commentFrame,
            @NonNull LinearLayout commentParent, @NonNull ImageView descToggle,
            @NonNull View divider24, @NonNull LinearLayout download, @NonNull ImageView dowsLecImg,
            @NonNull ProgressBar dowsLecProg, @NonNull TextView dowsTv,
            @NonNull DraggableLayout dragLayout, @NonNull LinearLayout extrall,
            @NonNull FrameLayout frameBright, @NonNull LinearLayout getSubsLayoutExtra,
            @NonNull MaterialButton getSubss, @NonNull LinearLayout headerFrame,
            @NonNull ImageView icClose, @NonNull ImageView icPause, @NonNull ImageView imageView13,
            @NonNull ImageView imageView18, @NonNull MaterialButton lecBuy,
            @NonNull NestedScrollView lectureDetails, @NonNull FrameLayout leftFrame,
            @NonNull LinearLayout linearLayout2, @NonNull FrameLayout lock,
            @NonNull LinearLayout lockFullscreen, @NonNull ImageView lockMiniplayer,
            @NonNull MaterialCardView miniControl, @NonNull ProgressBar miniProgress,
            @NonNull ImageView nEllip, @NonNull TextView networkIssue, @NonNull TextView notesGet,
            @NonNull LinearLayout noteslay, @NonNull ImageView playUnlock,
            @NonNull FrameLayout playerScreenIcons, @NonNull PlayerView playerView,
            @NonNull FrameLayout playlistba, @NonNull ImageView qellip,
            @NonNull LinearLayout quizlay, @NonNull FrameLayout rightframe,
            @NonNull Skeleton_loader rvShimmer, @NonNull LinearLayout sharell,
            @NonNull MaterialButton subjectTitle, @NonNull ImageView subsNotes,
            @NonNull ImageView subsQuiz, @NonNull TextView textView23, @NonNull TextView textView5,
            @NonNull TextView uidContainer, @NonNull ConstraintLayout upNextLayout,
            @NonNull RecyclerView upNextRV, @NonNull TextView vidDesc,
            @NonNull MaterialCardView videoFrame, @NonNull ProgressBar videoLoading,
            @NonNull RecyclerView videoRv, @NonNull TextView videoTitle,
            @NonNull ProgressBar volumeProgress) {
        this.rootView = rootView;
        this.bmimg = bmimg;
        this.book = book;
        this.brightnessProgress = brightnessProgress;
        this.chapQuizName = chapQuizName;
        this.chapnname = chapnname;
        this.chapqname = chapqname;
        this.chapquiz = chapquiz;
        this.closeUpNext = closeUpNext;
        this.commentFrame = commentFrame;
        this.commentParent = commentParent;
        this.descToggle = descToggle;
        this.divider24 = divider24;
        this.download = download;
        this.dowsLecImg = dowsLecImg;
        this.dowsLecProg = dowsLecProg;
        this.dowsTv = dowsTv;
        this.dragLayout = dragLayout;
        this.extrall = extrall;
        this.frameBright = frameBright;
        this.getSubsLayoutExtra = getSubsLayoutExtra;
        this.getSubss = getSubss;
        this.headerFrame = headerFrame;
        this.icClose = icClose;
        this.icPause = icPause;
        this.imageView13 = imageView13;
        this.imageView18 = imageView18;
        this.lecBuy = lecBuy;
        this.lectureDetails = lectureDetails;
        this.leftFrame = leftFrame;
        this.linearLayout2 = linearLayout2;
        this.lock = lock;
        this.lockFullscreen = lockFullscreen;
        this.lockMiniplayer = lockMiniplayer;
        this.miniControl = miniControl;
        this.miniProgress = miniProgress;
        this.nEllip = nEllip;
        this.networkIssue = networkIssue;
        this.notesGet = notesGet;
        this.noteslay = noteslay;
        this.playUnlock = playUnlock;
        this.playerScreenIcons = playerScreenIcons;
        this.playerView = playerView;
        this.playlistba = playlistba;
        this.qellip = qellip;
        this.quizlay = quizlay;
        this.rightframe = rightframe;
        this.rvShimmer = rvShimmer;
        this.sharell = sharell;
        this.subjectTitle = subjectTitle;
        this.subsNotes = subsNotes;
        this.subsQuiz = subsQuiz;
        this.textView23 = textView23;
        this.textView5 = textView5;
        this.uidContainer = uidContainer;
        this.upNextLayout = upNextLayout;
        this.upNextRV = upNextRV;
        this.vidDesc = vidDesc;
        this.videoFrame = videoFrame;
        this.videoLoading = videoLoading;
        this.videoRv = videoRv;
        this.videoTitle = videoTitle;
        this.volumeProgress = volumeProgress;
        // Assigned last from the frameBright argument, so whatever is passed as frameBright also
        // becomes gestureIndicator.
        this.gestureIndicator = frameBright;
    }
}
