// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialog; the work is in e.g.b.e.s.d_2.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class BottomSheetDialog extends e.g.b.e.s.d_2 {
    public BottomSheetDialog(Context context) { super(context); }

    public BottomSheetDialog(Context context, int theme) { super(context, theme); }
}
