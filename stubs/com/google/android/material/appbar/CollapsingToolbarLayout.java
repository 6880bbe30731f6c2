// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout: a FrameLayout that keeps its title and collapsed title color.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private CharSequence title;
    private int collapsedTitleTextColor;

    public CollapsingToolbarLayout(Context context) { super(context); }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setTitle(CharSequence title) {
        this.title = title;
        setContentDescription(title);
    }

    public CharSequence getTitle() { return title; }

    public void setCollapsedTitleTextColor(int color) { collapsedTitleTextColor = color; }

    public int getCollapsedTitleTextColor() { return collapsedTitleTextColor; }
}
