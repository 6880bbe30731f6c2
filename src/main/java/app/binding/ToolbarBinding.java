/*
 * Holds three views of a header layout: a RelativeLayout, a FrameLayout and a TextView. They are
 * passed in already resolved and stored unchanged in public final fields.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ToolbarBinding {
    public final RelativeLayout headerRoot;

    public final FrameLayout avatarFrame;

    public final TextView headerTitle;

    public ToolbarBinding(@NonNull RelativeLayout headerRoot, @NonNull FrameLayout avatarFrame,
            @NonNull TextView headerTitle) {
        this.headerRoot = headerRoot;
        this.avatarFrame = avatarFrame;
        this.headerTitle = headerTitle;
    }
}
