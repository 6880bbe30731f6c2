// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout: a FrameLayout that draws its title, in its collapsed title color, in the row of the toolbar it holds.
package com.google.android.material.appbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CollapsingToolbarLayout extends FrameLayout {
    private CharSequence title;
    private int collapsedTitleTextColor;
    private final TextView titleView;

    public CollapsingToolbarLayout(Context context) { this(context, null); }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        setContentDescription(title);
        titleView.setText(title);
        // Added last, so it is drawn over the content.
        if (titleView.getParent() == null) addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView.bringToFront();
    }

    public CharSequence getTitle() { return title; }

    public void setCollapsedTitleTextColor(int color) {
        collapsedTitleTextColor = color;
        // Only the collapsed color exists, because no expanded title is drawn.
        titleView.setTextColor(color);
    }

    public int getCollapsedTitleTextColor() { return collapsedTitleTextColor; }

    /** The title sits in the toolbar's row, after what the toolbar shows (its back icon). */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The title always stays in the collapsed place, in the toolbar's row, unlike the library,
        // which moves it between the expanded and collapsed places as the bar scrolls.
        super.onLayout(changed, l, t, r, b);
        if (titleView.getParent() == null) return;
        int left = getPaddingLeft(), top = getPaddingTop(), height = 0;
        View toolbar = findToolbar(this);
        if (toolbar != null) {
            int[] at = offset(toolbar);
            top = at[1];
            height = toolbar.getHeight();
            left = at[0] + toolbar.getPaddingLeft();
            int gap = (int) (16 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < ((ViewGroup) toolbar).getChildCount(); i++) {
                View child = ((ViewGroup) toolbar).getChildAt(i);
                if (child.getVisibility() != GONE) left = Math.max(left, at[0] + child.getRight() + gap);
            }
        }
        titleView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, r - l - left - getPaddingRight()), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        top += Math.max(0, (height - titleView.getMeasuredHeight()) / 2);
        titleView.layout(left, top, left + titleView.getMeasuredWidth(), top + titleView.getMeasuredHeight());
    }

    private View findToolbar(View view) {
        if (view instanceof android.widget.Toolbar) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findToolbar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Where the view sits inside this layout. */
    private int[] offset(View view) {
        int[] at = {0, 0};
        for (View v = view; v != this; v = (View) v.getParent()) {
            at[0] += v.getLeft();
            at[1] += v.getTop();
        }
        return at;
    }
}
