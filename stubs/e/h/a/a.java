// Stand-in for FragNav's FragNavController: one tag stack per tab over a fragment manager; push, pop, replace and switch detach and attach fragments in one container.
package e.h.a;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import d.o.d.q;
import d.o.d.y;

public class a {
    /** bundle keys: tag count, current fragment tag, stacks as JSON, selected tab */
    public static final String o = "e.h.a.a:EXTRA_TAG_COUNT", q = "e.h.a.a:EXTRA_CURRENT_FRAGMENT",
            r_2 = "e.h.a.a:EXTRA_FRAGMENT_STACK", p = "e.h.a.a:EXTRA_SELECTED_TAB_INDEX";

    /** root fragments, one per tab */
    public List<Fragment> a_5;
    /** create all tabs at once */
    public boolean d_5;
    /** tag count */
    public int g;
    /** current fragment */
    public Fragment h;
    /** tag stacks, one per tab */
    public List<Stack<String>> f = new ArrayList<>();
    /** selected tab, -1 for none */
    public int e_4 = -1;
    /** tab history controller */
    public b k = new b(this);
    /** fragment cache by tag */
    public Map<String, WeakReference<Fragment>> l = new HashMap<>();
    /** fragment manager */
    public q m;
    /** container id */
    public int n;
    /** default transaction options */
    public c_2 b;
    /** current dialog fragment */
    public DialogFragment i;
    /** executing transactions */
    public boolean j_4;

    public a(q fragmentManager, int containerId) {
        m = fragmentManager;
        n = containerId;
    }

    /** getFragment(tag) */
    public Fragment a(String tag) {
        WeakReference<Fragment> ref = l.get(tag);
        Fragment fragment = ref != null ? ref.get() : null;
        if (fragment == null) fragment = m.findFragmentByTag(tag);
        return fragment;
    }

    /** getRootFragment(index) */
    public Fragment a(int index) {
        if (a_5 == null || index >= a_5.size() || a_5.get(index) == null) {
            // This stub reads roots only from the a_5 list; FragNav asks its RootFragmentListener
            // for the root when the list lacks it, and throws only if that also fails.
            throw new IllegalStateException("Either you haven't past in a fragment at this index in your constructor, or you haven't provided a way to create it while via your RootFragmentListener.getRootFragment(index)");
        }
        return a_5.get(index);
    }

    /** generateTag */
    public String a(Fragment fragment) {
        return fragment.getClass().getName() + (++g);
    }

    /** createTransactionWithOptions(options, isPopping, animated) */
    public y a(c_2 options, boolean isPopping, boolean animated) {
        y transaction = new d.o.d.a(m);
        if (options != null && animated) {
            if (isPopping) transaction.setCustomAnimations(options.popEnter, options.popExit, 0, 0);
            else transaction.setCustomAnimations(options.enter, options.exit, options.popEnter, options.popExit);
        }
        return transaction;
    }

    /** removeFragment */
    public void a(y transaction, Fragment fragment) {
        if (fragment == null) return;
        transaction.c(fragment);
        l.remove(fragment.getTag());
    }

    /** commitTransaction: commit and run it now */
    public void a(y transaction, c_2 options) {
        // The options argument is ignored and the transaction is always committed plainly, while
        // FragNav commits allowing state loss when the options ask for it.
        transaction.a();
        if (!j_4) {
            j_4 = true;
            m.d(true);
            m.g();
            j_4 = false;
        }
    }

    /** clearDialogFragment */
    public void a() {
        if (i != null) {
            i.a(false, false);
            i = null;
        } else {
            for (Fragment fragment : c().i()) {
                if (fragment instanceof DialogFragment) ((DialogFragment) fragment).a(false, false);
            }
        }
    }

    /** getCurrentFrag */
    public Fragment b() {
        if (h != null && h.isAdded() && !h.isDetached()) return h;
        if (e_4 == -1 || e_4 >= f.size()) return null;
        Stack<String> stack = f.get(e_4);
        if (!stack.isEmpty()) {
            Fragment fragment = a(stack.peek());
            if (fragment != null) h = fragment;
        }
        return h;
    }

    /** removeCurrentFragment(transaction, detach, remove) */
    public void a(y transaction, boolean detach, boolean remove) {
        Fragment current = b();
        if (current == null) return;
        if (remove && !detach) a(transaction, current);
        else transaction.a(current);
    }

    /** addPreviousFragment: attaches the top of the current stack, or adds the tab's root */
    public Fragment a(y transaction, boolean isSwitchingTab) {
        return showTop(transaction, e_4);
    }

    private Fragment showTop(y transaction, int tab) {
        Stack<String> stack = f.get(tab);
        Fragment fragment = null;
        if (!stack.isEmpty()) {
            fragment = a(stack.peek());
            if (fragment != null) transaction.attach(fragment);
        }
        if (fragment == null) {
            stack.clear();
            fragment = a(tab);
            String tag = a(fragment);
            stack.push(tag);
            l.put(tag, new WeakReference<>(fragment));
            transaction.a(n, fragment, tag, 1);
        }
        return fragment;
    }

    /** pushFragment */
    public void a(Fragment fragment, c_2 options) {
        if (fragment == null || e_4 == -1) return;
        y transaction = a(options, false, true);
        a(transaction, true, false);
        String tag = a(fragment);
        f.get(e_4).push(tag);
        l.put(tag, new WeakReference<>(fragment));
        transaction.a(n, fragment, tag, 1);
        a(transaction, options);
        h = fragment;
    }

    /** replaceFragment: the new fragment takes the place of the current one on its stack */
    public void b(Fragment fragment, c_2 options) {
        if (b() == null || e_4 == -1) return;
        y transaction = a(options, false, true);
        String tag = a(fragment);
        Stack<String> stack = f.get(e_4);
        if (!stack.isEmpty()) l.remove(stack.pop());
        stack.push(tag);
        l.put(tag, new WeakReference<>(fragment));
        transaction.a(n, fragment, tag, 2);
        a(transaction, options);
        h = fragment;
    }

    /** clearStack(tab, options): pops the tab down to its root */
    public void a(int tab, c_2 options) {
        if (tab == -1 || tab >= f.size()) return;
        Stack<String> stack = f.get(tab);
        if (stack.size() <= 1) return;
        y transaction = a(options, true, tab == e_4);
        while (stack.size() > 1) a(transaction, a(stack.pop()));
        if (tab == e_4) h = showTop(transaction, tab);
        a(transaction, options);
    }

    /** isRootFragment */
    public boolean d() {
        return e_4 != -1 && e_4 < f.size() && f.get(e_4).size() == 1;
    }

    /** the fragment manager for dialogs: the current fragment's child manager, else the navigator's */
    public q c() {
        Fragment current = b();
        return current != null && current.isAdded() ? current.getChildFragmentManager() : m;
    }

    boolean popFragments(int popDepth, c_2 options) {
        // A popDepth below 1 just returns false here, whereas FragNav throws
        // UnsupportedOperationException for it.
        if (d() || popDepth < 1 || e_4 == -1) return false;
        Stack<String> stack = f.get(e_4);
        y transaction = a(options, true, true);
        for (int count = 0; count < popDepth && stack.size() > 1; count++) {
            a(transaction, a(stack.pop()));
        }
        h = showTop(transaction, e_4);
        a(transaction, options);
        return true;
    }
}
