/*
 * Keeps 54 views together in one immutable holder, 35 of them MaterialButtons and 13
 * LinearLayouts. The constructor is the only code. It copies each argument into the field of the
 * same name, in declaration order. Nothing here looks views up, attaches listeners or changes
 * their state, so all behaviour lives with whoever builds and reads the object. The @NonNull marks
 * are androidx annotations read by lint and tools. They add no runtime check, so a null argument
 * is stored as is.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the player control views. Every field is final, declared non-null, and assigned only in
 * the constructor.
 */
public final class CalculatorBinding {
    /**
     * rootLayout is the only RelativeLayout and the first argument. The class does not check that
     * the other views are its descendants.
     */
    public final RelativeLayout rootLayout;

    public final MaterialButton playButton;

    public final LinearLayout topBar;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    /**
     * Two fields are ToggleButtons, angle and togAdv, and two are ImageButtons,
     * delete and closeButton. Most of the rest are MaterialButtons.
     */
    public final ToggleButton angle;

    public final MaterialButton speedButton;

    public final MaterialButton qualityButton;

    /**
     * calDisplay is the only field declared as a plain TextView. This class never sets its text.
     */
    public final TextView calDisplay;

    public final LinearLayout calToggleGrp;

    /**
     * calToggleGrp and calToggleGrpDefault are both LinearLayouts and sit next to each other in
     * the argument list. That makes them an easy pair to swap without any compile error, after
     * which each field holds the other's group.
     */
    public final LinearLayout calToggleGrpDefault;

    public final MaterialButton clear;

    public final MaterialButton fullscreenButton;

    public final MaterialButton skipForwardButton;

    /**
     * delete is an ImageButton, while deleteButton further down is a MaterialButton. They are
     * separate fields with separate arguments, so code that picks one by name must not take the
     * other.
     */
    public final ImageButton delete;

    public final MaterialButton rewindButton;

    public final MaterialButton forwardButton;

    public final MaterialButton shuffleButton;

    public final MaterialButton repeatButton;

    public final MaterialButton playlistButton;

    public final MaterialButton castButton;

    public final MaterialButton settingsButton;

    public final MaterialButton zoomButton;

    public final MaterialButton lockButton;

    public final MaterialButton rotateButton;

    public final MaterialButton previousButton;

    public final MaterialButton bookmarkButton;

    public final MaterialButton shareButton;

    public final MaterialButton likeButton;

    public final MaterialButton dislikeButton;

    public final MaterialButton downloadControlButton;

    /**
     * deleteButton is a MaterialButton, so a MaterialButton argument placed in the delete slot, or
     * an ImageButton placed here, fails to compile. This is one of the few spots where the types
     * catch a mix-up.
     */
    public final MaterialButton deleteButton;

    public final MaterialButton infoButton;

    public final MaterialButton helpButton;

    public final LinearLayout bottomPanel;

    public final MaterialButton volumeButton;

    public final MaterialButton brightnessButton;

    /**
     * closeButton is the second ImageButton. Because its type differs from its MaterialButton
     * neighbours, subtitleButton and audioButton, a shift of one position around it is rejected by
     * the compiler rather than silently accepted.
     */
    public final ImageButton closeButton;

    public final MaterialButton subtitleButton;

    public final MaterialButton audioButton;

    /**
     * progressRow, sideRow, extraRow, gestureRow and actionRow are five LinearLayouts in a row in
     * the argument list. Any reordering among them compiles and misplaces the rows.
     */
    public final LinearLayout progressRow;

    public final LinearLayout sideRow;

    public final LinearLayout extraRow;

    public final LinearLayout gestureRow;

    public final LinearLayout actionRow;

    public final MaterialButton moreButton;

    public final MaterialButton menuButton;

    public final MaterialButton replayButton;

    public final LinearLayout scrubRow;

    public final LinearLayout toolRow;

    public final MaterialButton focusButton;

    public final MaterialButton mirrorButton;

    public final MaterialButton pipButton;

    /**
     * togAdv is the last argument and the last field. This class never reads or sets its checked
     * state, nor that of angle.
     */
    public final ToggleButton togAdv;

    /**
     * Parameters bind by position, and most are MaterialButton or LinearLayout. Exchanging two of
     * the same type compiles silently and wires the wrong control, so callers must keep this exact
     * order.
     */
    public CalculatorBinding(@NonNull RelativeLayout rootLayout,
            @NonNull MaterialButton playButton, @NonNull LinearLayout topBar,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
            @NonNull ToggleButton angle, @NonNull MaterialButton speedButton,
            @NonNull MaterialButton qualityButton, @NonNull TextView calDisplay,
            @NonNull LinearLayout calToggleGrp, @NonNull LinearLayout calToggleGrpDefault,
            @NonNull MaterialButton clear, @NonNull MaterialButton fullscreenButton,
            @NonNull MaterialButton skipForwardButton, @NonNull ImageButton delete,
            @NonNull MaterialButton rewindButton, @NonNull MaterialButton forwardButton,
            @NonNull MaterialButton shuffleButton, @NonNull MaterialButton repeatButton,
            @NonNull MaterialButton playlistButton, @NonNull MaterialButton castButton,
            @NonNull MaterialButton settingsButton, @NonNull MaterialButton zoomButton,
            @NonNull MaterialButton lockButton, @NonNull MaterialButton rotateButton,
            @NonNull MaterialButton previousButton, @NonNull MaterialButton bookmarkButton,
            @NonNull MaterialButton shareButton, @NonNull MaterialButton likeButton,
            @NonNull MaterialButton dislikeButton, @NonNull MaterialButton downloadControlButton,
            @NonNull MaterialButton deleteButton, @NonNull MaterialButton infoButton,
            @NonNull MaterialButton helpButton, @NonNull LinearLayout bottomPanel,
            @NonNull MaterialButton volumeButton, @NonNull MaterialButton brightnessButton,
            @NonNull ImageButton closeButton, @NonNull MaterialButton subtitleButton,
            @NonNull MaterialButton audioButton, @NonNull LinearLayout progressRow,
            @NonNull LinearLayout sideRow, @NonNull LinearLayout extraRow,
            @NonNull LinearLayout gestureRow, @NonNull LinearLayout actionRow,
            @NonNull MaterialButton moreButton, @NonNull MaterialButton menuButton,
            @NonNull MaterialButton replayButton, @NonNull LinearLayout scrubRow,
            @NonNull LinearLayout toolRow, @NonNull MaterialButton focusButton,
            @NonNull MaterialButton mirrorButton, @NonNull MaterialButton pipButton,
            @NonNull ToggleButton togAdv) {
        // Plain one-to-one assignments with no validation. The fields never change after this.
        this.rootLayout = rootLayout;
        // The assignments follow the same order as the parameters and fields. Adding a view means
        // adding a field, a parameter and an assignment at the same position in all three, or the
        // three lists drift apart.
        this.playButton = playButton;
        this.topBar = topBar;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.angle = angle;
        this.speedButton = speedButton;
        this.qualityButton = qualityButton;
        this.calDisplay = calDisplay;
        this.calToggleGrp = calToggleGrp;
        this.calToggleGrpDefault = calToggleGrpDefault;
        this.clear = clear;
        this.fullscreenButton = fullscreenButton;
        this.skipForwardButton = skipForwardButton;
        this.delete = delete;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.shuffleButton = shuffleButton;
        this.repeatButton = repeatButton;
        this.playlistButton = playlistButton;
        this.castButton = castButton;
        this.settingsButton = settingsButton;
        this.zoomButton = zoomButton;
        this.lockButton = lockButton;
        this.rotateButton = rotateButton;
        this.previousButton = previousButton;
        this.bookmarkButton = bookmarkButton;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.dislikeButton = dislikeButton;
        this.downloadControlButton = downloadControlButton;
        this.deleteButton = deleteButton;
        this.infoButton = infoButton;
        this.helpButton = helpButton;
        this.bottomPanel = bottomPanel;
        this.volumeButton = volumeButton;
        this.brightnessButton = brightnessButton;
        this.closeButton = closeButton;
        this.subtitleButton = subtitleButton;
        this.audioButton = audioButton;
        this.progressRow = progressRow;
        this.sideRow = sideRow;
        this.extraRow = extraRow;
        this.gestureRow = gestureRow;
        this.actionRow = actionRow;
        this.moreButton = moreButton;
        this.menuButton = menuButton;
        this.replayButton = replayButton;
        this.scrubRow = scrubRow;
        this.toolRow = toolRow;
        this.focusButton = focusButton;
        this.mirrorButton = mirrorButton;
        this.pipButton = pipButton;
        // Every final field must be assigned exactly once before the constructor returns. Deleting
        // any of these lines is therefore a compile error, which guarantees each field is filled
        // from its argument.
        this.togAdv = togAdv;
    }
}
