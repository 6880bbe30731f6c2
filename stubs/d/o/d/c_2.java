// Stand-in for androidx.fragment.app.DialogFragment (obfuscated name).
package d.o.d;

import androidx.fragment.app.DialogFragment;

public class c_2 extends DialogFragment {
    public c_2() { }
}
