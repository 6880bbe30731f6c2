// Stand-in for com.google.android.material.textfield.TextInputLayout: a vertical LinearLayout around an EditText that passes the hint on to it and shows an error line below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView errorView;
    private boolean errorEnabled;
    private CharSequence hint;

    public TextInputLayout(Context context) { this(context, null); }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) hint = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) instanceof EditText) return (EditText) getChildAt(i);
        return null;
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // The hint is placed on the EditText itself; the library instead draws it as a floating
        // label above the field.
        if (child instanceof EditText && hint != null && ((EditText) child).getHint() == null) ((EditText) child).setHint(hint);
        super.addView(child, errorView != null && index < 0 ? indexOfChild(errorView) : index, params);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        EditText edit = getEditText();
        if (edit != null) edit.setHint(hint);
    }

    public CharSequence getHint() { return hint; }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled && errorView != null) errorView.setVisibility(GONE);
    }

    public boolean isErrorEnabled() { return errorEnabled; }

    public void setError(CharSequence error) {
        if (error == null || error.length() == 0) {
            if (errorView != null) errorView.setVisibility(GONE);
            return;
        }
        errorEnabled = true;
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(0xFFB00020);
            super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
    }

    public CharSequence getError() { return errorView != null && errorView.getVisibility() == VISIBLE ? errorView.getText() : null; }
}
