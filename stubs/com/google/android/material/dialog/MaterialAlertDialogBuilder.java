// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder, an AlertDialog builder (d.b.k.g_2.a).
package com.google.android.material.dialog;

import android.content.Context;

public class MaterialAlertDialogBuilder extends d.b.k.g_2.a {
    /**
     * No Material theme overlay is applied here.
     */
    public MaterialAlertDialogBuilder(Context context) { super(context); }
}
