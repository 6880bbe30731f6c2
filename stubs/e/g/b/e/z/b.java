// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (obfuscated name).
package e.g.b.e.z;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b extends MaterialAlertDialogBuilder {
    public b(Context context) { super(context); }
}
