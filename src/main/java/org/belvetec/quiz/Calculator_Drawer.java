package org.belvetec.quiz;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The quiz screen's root: the question pages, with the calculator in a drawer at the start edge.
 */
public class Calculator_Drawer extends DrawerLayout {
    public Calculator_Drawer(Context context) {
        super(context);
    }

    public Calculator_Drawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
