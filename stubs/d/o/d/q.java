// Stand-in for androidx.fragment.app.FragmentManager (obfuscated name); the work is in androidx.fragment.app.FragmentManager.
package d.o.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * d ignores allowStateLoss here, while the library's execPendingActions uses it to decide whether
 * to check for saved state.
 */
public class q extends FragmentManager {
    public q(FragmentActivity activity, Fragment parent) { super(activity, parent); }

    /** getFragments */
    public List<Fragment> i() { return getFragments(); }

    /** isStateSaved */
    public boolean j() { return isStateSaved(); }

    /** execPendingActions(allowStateLoss) */
    public void d(boolean allowStateLoss) { executePendingTransactions(); }

    /** executePendingTransactions */
    public boolean g() { return executePendingTransactions(); }
}
