// Stand-in for androidx.fragment.app.FragmentActivity (obfuscated name), with its inlined request-code members.
package d.o.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class e_2 extends FragmentActivity {
    /** mRequestedPermissionsFromFragment */
    public boolean l;

    /** HostCallbacks: the app reaches the activity through this$0. */
    public static class a extends n {
        public final e_2 this$0;

        public a(e_2 activity) { this$0 = activity; }
    }

    public e_2() { }

    @Override
    protected n createHostCallbacks() { return new a(this); }

    /** allocateRequestIndex */
    public int a(Fragment fragment) { return allocateRequestIndex(fragment); }

    /** checkForValidRequestCode */
    public static void b(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
    }
}
