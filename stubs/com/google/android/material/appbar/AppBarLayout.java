// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical LinearLayout that reports its scroll range and tells offset listeners its offset after each layout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<d_2> listeners = new ArrayList<>();
    private int offset;
    private int reported = Integer.MIN_VALUE;

    public AppBarLayout(Context context) { this(context, null); }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** How far the bar can collapse: the children's heights above their minimum heights. */
    public int getTotalScrollRange() {
        // Every visible child counts here, whereas the library counts only children with scroll
        // flags, up to the first child without them.
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) range += Math.max(0, child.getHeight() - child.getMinimumHeight());
        }
        return range;
    }

    public void addOnOffsetChangedListener(d_2 listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** addOnOffsetChangedListener */
    public void a(d_2 listener) { addOnOffsetChangedListener(listener); }

    public void removeOnOffsetChangedListener(d_2 listener) { listeners.remove(listener); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The offset never changes from 0, so listeners hear 0 once, after the first layout, while
        // the library reports each change as the bar collapses.
        if (reported == offset) return;
        reported = offset;
        for (d_2 listener : new ArrayList<>(listeners)) listener.onOffsetChanged(this, offset);
    }

    /** BaseOnOffsetChangedListener */
    public interface d_2 {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public interface OnOffsetChangedListener extends d_2 {
    }
}
