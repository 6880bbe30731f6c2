/*
 * Pairs a ConstraintLayout with one MaterialTextView, both fixed at construction; unlike some
 * sibling bindings there is no root alias field.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class TextCardBinding {
    public final ConstraintLayout cardRoot;

    public final MaterialTextView cardText;

    public TextCardBinding(@NonNull ConstraintLayout cardRoot,
            @NonNull MaterialTextView cardText) {
        this.cardRoot = cardRoot;
        this.cardText = cardText;
    }
}
