package org.belvetec.Services;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit in nested layouts: at most one of them is checked, and the
 * listener hears each new check.
 */
public class RecursiveRadioGroup extends LinearLayout {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RecursiveRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    private CompoundButton checkedItem;
    private boolean updating;
    private final CompoundButton.OnCheckedChangeListener buttonListener = this::onButtonChanged;

    public RecursiveRadioGroup(Context context) {
        super(context);
    }

    public RecursiveRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(buttonListener);
            if (button.isChecked()) {
                checkedItem = button;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void onButtonChanged(CompoundButton button, boolean isChecked) {
        if (updating || !isChecked) {
            return;
        }
        updating = true;
        if (checkedItem != null && checkedItem != button) {
            checkedItem.setChecked(false);
        }
        updating = false;
        checkedItem = button;
        if (listener != null) {
            listener.onCheckedChanged(this, button.getId());
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public CompoundButton getCheckedItem() {
        return checkedItem;
    }

    public void clearCheck() {
        updating = true;
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        updating = false;
        checkedItem = null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setEnabled(this, enabled);
    }

    private static void setEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
