// Stand-in for androidx.cardview.widget.CardView: a FrameLayout with a rounded card background in the theme's background colour
// unless the layout gives one.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * cardCornerRadius, cardBackgroundColor and cardElevation are ignored and no shadow drawn, unlike
 * AndroidX CardView.
 */
public class CardView extends FrameLayout {
    public CardView(Context context) { this(context, null); }

    public CardView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            card.setColor(theme.getColor(0, 0xFFFFFFFF));
            theme.recycle();
            card.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
            setBackground(card);
        }
    }
}
