/*
 * Binds an already inflated empty-state layout that also carries a download button and a retry
 * button. bind looks up each child by resource ID and wraps the found views, using the passed view
 * itself as the ConstraintLayout root. The lookups run in a fixed order, and the first one that
 * returns null stops with a NullPointerException whose message names that view. A binding built
 * through bind therefore exists only when all seven children were found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import org.belvetec.R;

public final class EmptyRetryBinding {
    public final ConstraintLayout root;
    public final LinearLayout descriptionContainer;
    public final MaterialButton downloadButton;
    public final ImageView logo;
    public final TextView title;
    public final TextView subtitle;
    public final MaterialButton retryButton;

    /**
     * retryContainer is the last view bind checks, so a layout missing only this view fails after
     * every other lookup has succeeded.
     */
    public final LinearLayout retryContainer;

    public EmptyRetryBinding(ConstraintLayout root, LinearLayout descriptionContainer, MaterialButton downloadButton, ImageView logo, TextView title, TextView subtitle, MaterialButton retryButton, LinearLayout retryContainer) {
        this.root = root;
        this.descriptionContainer = descriptionContainer;
        this.downloadButton = downloadButton;
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.retryButton = retryButton;
        this.retryContainer = retryContainer;
    }

    /**
     * Each findViewById result is cast to the expected widget class, so a view with the right ID
     * but another class throws ClassCastException instead of the missing-view error. The cast of
     * the root to ConstraintLayout runs only after all seven lookups pass.
     */
    public static EmptyRetryBinding bind(View view) {
        String str;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.description_container);
        if (linearLayout != null) {
            MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.download_button);
            if (materialButton != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.emptyStateLogo);
                if (imageView != null) {
                    TextView textView = (TextView) view.findViewById(R.id.emptystateTitle);
                    if (textView != null) {
                        TextView textView2 = (TextView) view.findViewById(R.id.emptystatesubTitle);
                        if (textView2 != null) {
                            MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.retryButton);
                            if (materialButton2 != null) {
                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.retryContainer);
                                if (linearLayout2 != null) {
                                    return new EmptyRetryBinding((ConstraintLayout) view, linearLayout, materialButton, imageView, textView, textView2, materialButton2, linearLayout2);
                                }
                                // Reached only when every earlier lookup succeeded. The else
                                // branches record the name of the first missing view; for example,
                                // if emptystateTitle is absent, str becomes "emptystateTitle" and
                                // the three later lookups never run.
                                str = "retryContainer";
                            } else {
                                str = "retryButton";
                            }
                        } else {
                            str = "emptystatesubTitle";
                        }
                    } else {
                        str = "emptystateTitle";
                    }
                } else {
                    str = "emptyStateLogo";
                }
            } else {
                // The message uses the camel-case name downloadButton, while the lookup uses
                // R.id.download_button. descriptionContainer is named the same way for
                // R.id.description_container, so the layout must be searched by the resource form
                // of these two names.
                str = "downloadButton";
            }
        } else {
            str = "descriptionContainer";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
