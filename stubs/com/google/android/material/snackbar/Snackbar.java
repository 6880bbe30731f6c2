// Stand-in for com.google.android.material.snackbar.Snackbar: a dark bar with a message and an optional action button, placed in the nearest CoordinatorLayout or content frame.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class Snackbar extends BaseTransientBottomBar<Snackbar> {
    private final TextView message;
    private final Button action;

    private Snackbar(ViewGroup parent, j view, TextView message, Button action, int duration) {
        super(parent, view, duration);
        this.message = message;
        this.action = action;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        Context context = parent.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        j bar = new j(context);
        // Colours here are fixed values, not taken from the theme as in the library.
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF323232);
        background.setCornerRadius(4 * dp);
        bar.setBackground(background);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(context);
        message.setTextColor(0xDEFFFFFF);
        message.setText(text);
        int pad = (int) (16 * dp);
        message.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
        row.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button action = new Button(context, null, android.R.attr.borderlessButtonStyle);
        action.setVisibility(View.GONE);
        action.setTextColor(0xFFBB86FC);
        row.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Snackbar(parent, bar, message, action, duration);
    }

    /** make */
    public static Snackbar a(View view, CharSequence text, int duration) { return make(view, text, duration); }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View v = view;
        while (v != null) {
            if (v instanceof CoordinatorLayout) return (ViewGroup) v;
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) return (ViewGroup) v;
                fallback = (ViewGroup) v;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return fallback;
    }

    public Snackbar setText(CharSequence text) {
        message.setText(text);
        return this;
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        action.setText(text);
        // An empty but non-null text still shows the button here; the library also hides it for
        // empty text.
        action.setVisibility(text == null || listener == null ? View.GONE : View.VISIBLE);
        action.setOnClickListener(listener == null ? null : v -> {
            listener.onClick(v);
            a(1);
        });
        return this;
    }

    /** setAction */
    public Snackbar a(CharSequence text, View.OnClickListener listener) { return setAction(text, listener); }

    public Snackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    /** setActionTextColor */
    public Snackbar d(int color) { return setActionTextColor(color); }
}
