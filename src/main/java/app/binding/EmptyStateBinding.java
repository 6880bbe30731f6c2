/*
 * Wraps an inflated empty-state layout made of a logo, a title and a subtitle inside a description
 * container. bind finds the four children by ID and uses the passed view as the ConstraintLayout
 * root. It follows the same check chain as the retry variant but without the two buttons, and a
 * missing child ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.belvetec.R;

public final class EmptyStateBinding {
    public final ConstraintLayout root;
    public final LinearLayout descriptionContainer;
    public final ImageView logo;
    public final TextView title;
    public final TextView subtitle;

    public EmptyStateBinding(ConstraintLayout root, LinearLayout descriptionContainer, ImageView logo, TextView title, TextView subtitle) {
        this.root = root;
        this.descriptionContainer = descriptionContainer;
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * The lookups run container, logo, title, then subtitle, and only the first missing view is
     * reported. For example, a layout lacking both the title and the subtitle reports
     * "emptystateTitle". The root cast runs only after all four views are found.
     */
    public static EmptyStateBinding bind(View view) {
        String str;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.description_container);
        if (linearLayout != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.emptyStateLogo);
            if (imageView != null) {
                TextView textView = (TextView) view.findViewById(R.id.emptystateTitle);
                if (textView != null) {
                    TextView textView2 = (TextView) view.findViewById(R.id.emptystatesubTitle);
                    if (textView2 != null) {
                        return new EmptyStateBinding((ConstraintLayout) view, linearLayout, imageView, textView, textView2);
                    }
                    str = "emptystatesubTitle";
                } else {
                    str = "emptystateTitle";
                }
            } else {
                str = "emptyStateLogo";
            }
        } else {
            str = "descriptionContainer";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
