// Stand-in for androidx.fragment.app.FragmentTransaction (obfuscated name).
package d.o.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public abstract class y extends FragmentTransaction {
    protected y(q manager) { super(manager); }

    /** doAddOp(containerViewId, fragment, tag, 1 = add | 2 = replace) */
    public y a(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
        return this;
    }

    /** setCustomAnimations(enter, exit) */
    public y a(int enter, int exit) {
        setCustomAnimations(enter, exit, 0, 0);
        return this;
    }

    /** addToBackStack */
    public y a(String name) {
        addToBackStack(name);
        return this;
    }

    /** detach */
    public y a(Fragment fragment) {
        detach(fragment);
        return this;
    }

    /** remove */
    public y c(Fragment fragment) {
        addOp(OP_REMOVE, fragment);
        return this;
    }

    /** commit */
    public int a() { return commit(); }
}
