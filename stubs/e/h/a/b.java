// Stand-in for FragNav's CurrentTabHistoryController: pops within the current tab; switching keeps no history.
package e.h.a;

import android.os.Bundle;

public class b {
    private final a controller;

    b(a controller) { this.controller = controller; }

    /** switchTab(index): no history is kept */
    public void a(int index) { }

    /** restoreFromBundle */
    public void a(Bundle savedState) { }

    /** popFragments(popDepth, options) */
    public boolean a(int popDepth, c_2 options) { return controller.popFragments(popDepth, options); }
}
