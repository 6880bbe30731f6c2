// Stand-in for com.google.android.material.bottomsheet.BottomSheetDialogFragment (obfuscated name): a DialogFragment whose dialog is the bottom-sheet dialog d_2.
package e.g.b.e.s;

import android.app.Dialog;
import android.os.Bundle;

public class e_2 extends d.o.d.c_2 {
    public e_2() { }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) { return new d_2(requireContext(), getTheme()); }

    /** dismiss */
    public void L() { dismiss(); }
}
