/*
 * Holds the views of an options panel under a RelativeLayout root: a header, an apply button,
 * filter and sort option rows, a chips container, a toggle button, title texts and a results area
 * with an empty-state text. Only the constructor fills the fields, copying fourteen arguments in
 * declaration order without checks.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class OptionsPanelBinding {
    public final RelativeLayout root;
    public final ConstraintLayout headerLayout;
    public final MaterialButton applyButton;
    public final ConstraintLayout contentLayout;
    public final FrameLayout frameContainer;
    public final LinearLayout filterOptions;
    public final TextView titleText;
    public final ToggleButton toggleButton;
    public final TextView subtitleText;
    public final LinearLayout chipsContainer;
    public final ConstraintLayout bottomBar;
    public final LinearLayout sortOptions;
    public final LinearLayout resultsContainer;
    public final TextView emptyText;

    /**
     * Three parameters share the ConstraintLayout type (headerLayout, contentLayout, bottomBar)
     * and four share LinearLayout (filterOptions, chipsContainer, sortOptions, resultsContainer),
     * so a swapped pair compiles but binds the wrong views.
     */
    public OptionsPanelBinding(RelativeLayout root, ConstraintLayout headerLayout, MaterialButton applyButton, ConstraintLayout contentLayout, FrameLayout frameContainer, LinearLayout filterOptions, TextView titleText, ToggleButton toggleButton, TextView subtitleText, LinearLayout chipsContainer, ConstraintLayout bottomBar, LinearLayout sortOptions, LinearLayout resultsContainer, TextView emptyText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.applyButton = applyButton;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.filterOptions = filterOptions;
        this.titleText = titleText;
        this.toggleButton = toggleButton;
        this.subtitleText = subtitleText;
        this.chipsContainer = chipsContainer;
        this.bottomBar = bottomBar;
        this.sortOptions = sortOptions;
        this.resultsContainer = resultsContainer;
        this.emptyText = emptyText;
    }
}
