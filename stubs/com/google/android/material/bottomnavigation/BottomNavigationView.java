// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView: a row of icon+title items, in the theme's colours, built from the menu resource named by the layout's "menu" attribute; a tap or setSelectedItemId asks the listener and marks the item selected.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends FrameLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout row;
    private OnNavigationItemSelectedListener listener;
    private int selectedId;
    private final int textColor;
    private final ViewTreeObserver.OnPreDrawListener refresher = () -> {
        refresh();
        return true;
    };

    public BottomNavigationView(Context context) { this(context, null); }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground, android.R.attr.textColorPrimary});
        if (getBackground() == null) setBackgroundColor(theme.getColor(0, 0xFFFFFFFF));
        textColor = theme.getColor(1, 0xFF000000);
        theme.recycle();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) inflateMenu(attrs.getAttributeResourceValue(i, 0));
        }
    }

    public void inflateMenu(int resId) {
        // No limit on the number of items is enforced, unlike the library, which throws for a menu
        // with more than five items.
        new MenuInflater(getContext()).inflate(resId, menu);
        if (selectedId == 0 && menu.size() > 0) selectedId = menu.getItem(0).getItemId();
        refresh();
    }

    public Menu getMenu() { return menu; }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) { this.listener = listener; }

    public int getSelectedItemId() { return selectedId; }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) select(item);
    }

    private void select(MenuItem item) {
        if (listener != null && !listener.onNavigationItemSelected(item)) return;
        selectedId = item.getItemId();
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The row is rebuilt before every draw so that menu edits made through getMenu show up,
        // whereas the library's own menu updates the item views itself.
        getViewTreeObserver().addOnPreDrawListener(refresher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(refresher);
        super.onDetachedFromWindow();
    }

    /** Brings the item views in line with the menu (items, icons, titles, visibility, selection). */
    private void refresh() {
        float dp = getResources().getDisplayMetrics().density;
        while (row.getChildCount() > menu.size()) row.removeViewAt(row.getChildCount() - 1);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            LinearLayout cell;
            if (i < row.getChildCount()) {
                cell = (LinearLayout) row.getChildAt(i);
            } else {
                cell = new LinearLayout(getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                int pad = (int) (8 * dp);
                cell.setPadding(0, pad, 0, pad);
                ImageView icon = new ImageView(getContext());
                cell.addView(icon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
                TextView title = new TextView(getContext());
                title.setTextSize(12);
                title.setGravity(Gravity.CENTER_HORIZONTAL);
                cell.addView(title);
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            cell.setOnClickListener(v -> select(item));
            boolean selected = item.getItemId() == selectedId;
            // The selected color is a fixed blue, and icons are not tinted, only dimmed to 0.6
            // alpha when unselected, unlike the library, which tints icon and text from its item
            // color lists.
            int color = selected ? 0xFF1976D2 : textColor;
            ImageView icon = (ImageView) cell.getChildAt(0);
            if (icon.getDrawable() != item.getIcon()) icon.setImageDrawable(item.getIcon());
            cell.setAlpha(selected ? 1f : 0.6f);
            TextView title = (TextView) cell.getChildAt(1);
            if (!String.valueOf(item.getTitle()).equals(String.valueOf(title.getText()))) title.setText(item.getTitle());
            if (title.getCurrentTextColor() != color) title.setTextColor(color);
            int visibility = item.isVisible() ? VISIBLE : GONE;
            if (cell.getVisibility() != visibility) cell.setVisibility(visibility);
            if (cell.isSelected() != selected) cell.setSelected(selected);
        }
    }
}
