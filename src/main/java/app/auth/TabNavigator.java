/*
 * Wraps an instance of a around four tab roots (HomeFragment, SearchFragment, BookmarkFragment,
 * ProfileFragment). Each tab keeps a Stack of fragment tags in navigator.f, and the selected tab
 * index is kept in navigator.e_4. The constructor either rebuilds those stacks from a saved
 * Bundle, where key a.r_2 holds a JSON array of tag arrays, or it creates one empty stack per root
 * and adds every root fragment in a single transaction. Every later method builds a c_2 from four
 * animation resources through c_2.a and hands it to navigator, so the constructor must run first.
 */
package app.auth;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import d.o.d.e_2;
import d.o.d.q;
import d.o.d.y;

import app.auth.fallback.yb;
import e.h.a.a;
import e.h.a.c_2;

import j.j.k_2;
import j.n.d_2;
import j.p.g_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import app.bookmarks.BookmarkFragment;
import app.chapter.HomeFragment;
import app.account.ProfileFragment;
import app.search.SearchFragment;

import org.json.JSONArray;
import org.belvetec.R;

public class TabNavigator {

    public a navigator;
    /**
     * Only addFragmentToContainer reads this field; it is public, and setting it to 0 makes that
     * method throw.
     */
    public int containerId = R.id.lectureContainer;

    public TabNavigator(q fragmentManager, int container, Bundle savedState) {

        // Initialize the Navigator instance
        navigator = new a(fragmentManager, container);
        List<Fragment> rootFragments = Arrays.asList(new HomeFragment(),new SearchFragment(), new BookmarkFragment(),new ProfileFragment());

        if (rootFragments.size() > 20) {
            throw new IllegalArgumentException("Number of root fragments cannot be greater than 20");
        }
        // With four roots the limit of 20 is never reached here; the same bound is why a restored
        // tab index is accepted only from 0 to 19.
        navigator.a_5 = rootFragments;

        navigator.d_5 = true;
        List<Fragment> roots = navigator.a_5;
        if (roots == null) {
            throw new IndexOutOfBoundsException("Either a root fragment(s) needs to be set, or a fragment listener");
        }
        int tabCount = roots.size();

        // Try to restore the tab stacks from the saved state
        boolean restored = false;
        if (savedState != null) {
            // Restore reads four keys: a.o into g, a.q resolved through navigator.a into h, a.r_2
            // as the JSON stacks, and a.p as the selected tab.
            navigator.g = savedState.getInt(a.o, 0);
            String currentKey = savedState.getString(a.q);
            if (currentKey != null) {
                navigator.h = navigator.a(currentKey);
            }
            try {
                JSONArray stackArrays = new JSONArray(savedState.getString(a.r_2));
                int stackCount = stackArrays.length();
                for (int i = 0; i < stackCount; i++) {
                    JSONArray tagArray = stackArrays.getJSONArray(i);
                    Stack<String> stack = new Stack<>();
                    // Each position produced by d_2.b(0, length) is read through k_2.a() on the
                    // iterator, and the strings are collected in order; yb.a(indices, 10) is only
                    // the list's initial capacity.
                    Iterable indices = d_2.b(0, tagArray.length());
                    ArrayList<String> tags = new ArrayList<>(yb.a(indices, 10));
                    Iterator iterator = indices.iterator();
                    while (iterator.hasNext()) {
                        tags.add(tagArray.getString(((k_2) iterator).a()));
                    }
                    for (String tag : tags) {
                        // Entries that are null, empty, or matched against "null" by g_2.a are
                        // left out of the restored stack.
                        if (tag != null && tag.length() != 0 && !g_2.a("null", tag, true)) {
                            stack.add(tag);
                        }
                    }
                    navigator.f.add(stack);
                }
                int selectedIndex = savedState.getInt(a.p);
                // The saved index is applied to e_4 and k.a only inside 0..19; outside that range
                // e_4 is left unchanged, yet the stacks still count as restored.
                if (selectedIndex >= 0 && 19 >= selectedIndex) {
                    navigator.e_4 = selectedIndex;
                    navigator.k.a(selectedIndex);
                }
                restored = true;
            } catch (Throwable throwable) {
                navigator.g = 0;
                navigator.h = null;
                navigator.f.clear();
                restored = false;
            }
        }

        if (!restored) {
            // On a fresh start there is one empty stack per root, four here, and tab 0 is selected
            // through both e_4 and k.a.
            navigator.f.clear();
            for (int i = 0; i < tabCount; i++) {
                navigator.f.add(new Stack<>());
            }
            navigator.e_4 = 0;
            if (navigator.f.size() < 0) {
                throw new IndexOutOfBoundsException("Starting index cannot be larger than the number of stacks");
            }
            navigator.k.a(0);
            navigator.e_4 = 0;

            // Fragments already held by the fragment manager
            ArrayList<Fragment> existing = new ArrayList<>();
            for (Fragment fragment : navigator.m.i()) {
                if (fragment != null) {
                    existing.add(fragment);
                }
            }
            // Non-null fragments from navigator.m.i() are each passed to navigator.a along with
            // one shared transaction, which is then handed to navigator.a(transaction, null)
            // before the roots are added.
            if (!existing.isEmpty()) {
                y cleanupTransaction = navigator.a((c_2) null, false, true);
                for (Fragment fragment : existing) {
                    navigator.a(cleanupTransaction, fragment);
                }
                navigator.a(cleanupTransaction, (c_2) null);
            }
            navigator.a();

            y initialTransaction = navigator.a((c_2) null, false, false);
            // d_5 was set to true above, so every tab gets its root fragment now, not just the
            // first.
            int count = navigator.d_5 ? navigator.f.size() : 1;
            for (int i = 0; i < count; i++) {
                // e_4 is moved to i so that the tag lands on tab i's stack; after the loop it is
                // reset to 0.
                navigator.e_4 = i;
                Fragment fragment = navigator.a(i);
                String tag = navigator.a(fragment);
                navigator.f.get(navigator.e_4).push(tag);
                int containerViewId = navigator.n;
                // l keeps only a WeakReference for each tag, so this map does not keep the
                // fragment alive.
                navigator.l.put(tag, new WeakReference<>(fragment));
                initialTransaction.a(containerViewId, fragment, tag, 1);
                // Every root after index 0 also goes through initialTransaction.a(fragment), while
                // the first root is stored in h.
                if (i != 0) {
                    initialTransaction.a(fragment);
                } else {
                    navigator.h = fragment;
                }
            }
            navigator.e_4 = 0;
            navigator.a(initialTransaction, (c_2) null);
        } else {
            navigator.k.a(savedState);
        }

    }

    /**
     * presentFragment makes the same navigator.a call and differs only in the animation resources
     * passed to the builder.
     */
    public void pushFragment(Fragment fragment) {
        c_2.a builder = new c_2.a();
        builder.a(R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_right,
                R.anim.slide_out_right);

        c_2 transaction = builder.a();
        navigator.a(fragment, transaction);

    }
    public Stack<Fragment> getCurrentStack() {
        int currentIndex = navigator.e_4;
        Stack<Fragment> stack;
        // An e_4 of -1 gives null, not an empty stack. Otherwise a new Stack is built and
        // navigator.f is left untouched. Tags that navigator.a(tag) cannot resolve are skipped, so
        // the result can be shorter than the tag stack.
        if (currentIndex == -1) {
            stack = null;
        } else {
            stack = new Stack<>();
            for (String tag : navigator.f.get(currentIndex)) {
                Fragment fragment = navigator.a(tag);
                if (fragment != null) {
                    stack.add(fragment);
                }
            }
        }
        return stack;
    }

    public void presentFragment(Fragment fragment) {
        c_2.a builder = new c_2.a();
        builder.a(R.anim.slide_in_up,
                0,
                0,
                R.anim.slide_out_down);

        c_2 transaction = builder.a();
        navigator.a(fragment, transaction);

    }

    public void popFragment() {
        c_2.a builder = new c_2.a();
        builder.a(android.R.anim.fade_in, R.anim.slide_out_down, android.R.anim.fade_in, R.anim.slide_out_down);


        c_2 transaction = builder.a();
        // popFragment and navigateBack run the same steps and differ only in their animations:
        // k.a(1, transaction) runs only when navigator.d() returns false.
        if (!navigator.d()) {
            navigator.k.a(1, transaction);
        }
    }

    public void switchTab(int index) {

        c_2.a builder = new c_2.a();
        builder.a(R.anim.fragment_open_enter,
                0,
                R.anim.fragment_open_enter,
                0);

        c_2 transaction = builder.a();
        // Only the upper bound is checked: with four tabs, switchTab(4) throws, while a negative
        // index passes and -1 takes its own branch below.
        if (index >= navigator.f.size()) {
            throw new IndexOutOfBoundsException("Can't switch to a tab that hasn't been initialized, Index : " + index
                    + ", current stack size : " + navigator.f.size()
                    + ". Make sure to create all of the tabs you need in the Constructor or provide a way for them to be created via RootFragmentListener.");
        }
        int currentIndex = navigator.e_4;
        // Choosing the tab that is already selected does nothing, animations included; going from
        // tab 0 to 2 passes false as index < currentIndex, and going from 2 to 0 passes true.
        if (currentIndex != index) {
            y fragmentTransaction = navigator.a(transaction, index < currentIndex, true);
            navigator.a(fragmentTransaction, true, false);
            navigator.e_4 = index;
            navigator.k.a(index);
            Fragment fragment = null;
            if (index == -1) {
                navigator.a(fragmentTransaction, transaction);
            } else {
                fragment = navigator.a(fragmentTransaction, true);
                navigator.a(fragmentTransaction, transaction);
            }
            // h ends up null when index is -1; otherwise it holds the fragment returned by
            // navigator.a(fragmentTransaction, true).
            navigator.h = fragment;
        }

    }
    public void navigateBack() {
        c_2.a builder = new c_2.a();
        builder.a(0,
                0,
                R.anim.slide_in_left,
                R.anim.slide_out_right);

        c_2 transaction = builder.a();
        if (!navigator.d()) {
            navigator.k.a(1, transaction);
        }

    }

    public void pushFragmentSafely(Fragment fragment) {
        c_2.a builder = new c_2.a();
        builder.a(R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_right,
                R.anim.slide_out_right);

        c_2 transaction = builder.a();
        // Unlike pushFragment, this uses navigator.b, and the call is skipped whenever
        // navigator.m.j() returns true.
        if(!navigator.m.j()) {
            navigator.b(fragment, transaction);
        }




    }
    public void refreshCurrentTab() {
        navigator.a(navigator.e_4, navigator.b);

    }
    public void addFragmentToContainer(e_2 activity, Fragment fragment) {
        q supportFragmentManager = activity.g();
        // The transaction is built directly on the activity's manager from activity.g(), outside
        // navigator and its tab stacks, and places the fragment in containerId.
        y fragmentTransaction = new d.o.d.a(supportFragmentManager);
        fragmentTransaction.a((String) null);
        fragmentTransaction.a(R.anim.slide_in_up, R.anim.slide_out_down);
        int containerViewId = this.containerId;
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        fragmentTransaction.a(containerViewId, fragment, null, 2);
        fragmentTransaction.a();
    }


    public void showDialogFragment(androidx.fragment.app.DialogFragment dialogFragment) {
        try {
            // Nothing happens when navigator.m.j() is true. Otherwise the dialog is stored in
            // navigator.i and shown with its class name as the tag. An IllegalStateException from
            // that call, and any other Exception in the block, are caught with empty handlers, so
            // the caller gets no signal of a failure.
            if (!navigator.m.j() ) {
                navigator.a();
                if (dialogFragment != null) {
                    q fragmentManager = navigator.c();
                    navigator.i = dialogFragment;
                    try {
                        dialogFragment.a(fragmentManager, dialogFragment.getClass().getName());
                    } catch (IllegalStateException illegalStateException) {

                    }

                }

            }
        }catch (Exception e){

        }

    }
}
