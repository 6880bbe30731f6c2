// Stand-in for com.google.android.material.textfield.MaterialAutoCompleteTextView, a plain AutoCompleteTextView.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * No Material theme overlay here, unlike the library.
 */
public class MaterialAutoCompleteTextView extends AutoCompleteTextView {
    public MaterialAutoCompleteTextView(Context context) { super(context); }

    public MaterialAutoCompleteTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
