/*
 * Keeps at most one directly added RadioButton checked inside a RelativeLayout, so radio buttons
 * can sit in several rows yet act as one group. The hierarchy dispatcher gives each new direct
 * RadioButton an id and attaches the shared check handler. When a button becomes checked, the
 * handler unchecks the previous one and records the new id through setCheckedId, which also
 * notifies the listener. ignoreCheckChanges is raised around each programmatic setChecked so those
 * callbacks do not re-enter the handler.
 */
package org.belvetec.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

public class MultipleRowRadioGroup extends RelativeLayout {

    /**
     * Holds View.NO_ID while no button is checked.
     */
    public int checkedId = View.NO_ID;

    public OnCheckedIdChangeListener checkedIdListener;

    public CompoundButton.OnCheckedChangeListener checkedChangeHandler = new CheckedChangeHandler();

    public HierarchyChangeDispatcher hierarchyDispatcher;

    /**
     * While true, the handler returns at once, so quietly unchecking the old button neither clears
     * checkedId nor fires the listener.
     */
    public boolean ignoreCheckChanges = false;

    public MultipleRowRadioGroup(Context context) {
        super(context);
        // Goes through super so the dispatcher becomes the real listener; the overridden setter
        // below would only store a delegate.
        super.setOnHierarchyChangeListener(hierarchyDispatcher = new HierarchyChangeDispatcher());
    }

    public MultipleRowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnHierarchyChangeListener(hierarchyDispatcher = new HierarchyChangeDispatcher());
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reported as RadioGroup so accessibility services present the children as one choice
        // group.
        return RadioGroup.class.getName();
    }


    public void setOnCheckedChangeListener(OnCheckedIdChangeListener listener)
    {
        checkedIdListener = listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // A checkedId set before inflation finishes is applied to the inflated button with
        // callbacks muted, then reported once to the listener.
        if(checkedId != View.NO_ID)
        {
            ignoreCheckChanges = true;
            setRadioChecked(checkedId, true);
            ignoreCheckChanges = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A button added already checked takes over the selection: the old one is unchecked
        // quietly before the view is attached.
        if(child instanceof RadioButton)
        {
            RadioButton button = (RadioButton) child;
            if(button.isChecked())
            {
                ignoreCheckChanges = true;
                if(checkedId != View.NO_ID)
                    setRadioChecked(checkedId, false);
                ignoreCheckChanges = false;
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Other params fail this check, so ViewGroup converts them through generateLayoutParams.
        return p instanceof RelativeLayout.LayoutParams;
    }

    public int getCheckedRadioButtonId()
    {
        return checkedId;
    }

    private void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
        if(checkedIdListener != null)
        {
            checkedIdListener.onCheckedIdChanged(this, checkedId);
        }
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        hierarchyDispatcher.delegate = listener;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

        /**
         * Example: with button 5 checked, checking 7 unchecks 5 under the mute flag, so 5's false
         * callback returns early; then checkedId becomes 7 and the listener hears 7.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if(ignoreCheckChanges)
                return;

            if(!isChecked)
            {
                if(compoundButton.getId() == checkedId)
                    applyCheckedId(MultipleRowRadioGroup.this, View.NO_ID);
                return;
            }

            ignoreCheckChanges = true;
            if(checkedId != View.NO_ID)
                setRadioChecked(checkedId, false);

            ignoreCheckChanges = false;
            int id = compoundButton.getId();
            applyCheckedId(MultipleRowRadioGroup.this, id);
        }
    }

    public class HierarchyChangeDispatcher implements ViewGroup.OnHierarchyChangeListener {

        public ViewGroup.OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct children are wired; RadioButtons nested in another layout are left
            // alone. Selection is tracked by id, so buttons without one get a generated id.
            if(parent == MultipleRowRadioGroup.this && child instanceof RadioButton)
            {
                if(child.getId() == View.NO_ID)
                    child.setId(generateViewId());

                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeHandler);
            }

            if(delegate != null)
            {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the handler stops a removed button from changing this group's selection.
            if (parent == MultipleRowRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
            // dispatch to delegate after updating our own state
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    public final void setRadioChecked(int checkedId, boolean checked) {
        // findViewById searches this view and its descendants; an unmatched id or a
        // non-RadioButton match is ignored.
        View viewById = findViewById(checkedId);
        if(viewById != null && viewById instanceof RadioButton)
        {
            ((RadioButton) viewById).setChecked(checked);
        }
    }

    public static void applyCheckedId(MultipleRowRadioGroup MultipleRowRadioGroup, int checkedId)
    {
        MultipleRowRadioGroup.setCheckedId(checkedId);
    }

    public interface OnCheckedIdChangeListener {
        void onCheckedIdChanged(MultipleRowRadioGroup group, int checkedId);
    }

}
