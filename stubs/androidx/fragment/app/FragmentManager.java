// Stand-in for androidx.fragment.app.FragmentManager (core of d.o.d.q): keeps the added fragments, runs transactions and the back stack, moves fragments through their lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    private final FragmentActivity activity;
    final Fragment parent;
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<Fragment> active = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    int state;
    boolean stateSaved;
    private boolean executing;
    private boolean posted;
    private Handler handler;

    protected FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    FragmentActivity host() { return parent != null ? parent.hostActivity : activity; }

    public List<Fragment> getFragments() { return new ArrayList<>(added); }

    public Fragment findFragmentByTag(String tag) {
        // Searches active fragments from the first, while the library searches added fragments
        // from the last and then the active ones.
        for (Fragment f : active) if (tag != null && tag.equals(f.tag)) return f;
        return null;
    }

    public Fragment findFragmentById(int id) {
        // Only added fragments are searched; the library also searches active ones, so it would
        // find a detached fragment that this returns null for.
        for (int i = added.size() - 1; i >= 0; i--) if (added.get(i).containerId == id) return added.get(i);
        return null;
    }

    public int getBackStackEntryCount() { return backStack.size(); }

    public boolean isStateSaved() { return stateSaved; }

    public boolean executePendingTransactions() { return execPending(); }

    public boolean popBackStackImmediate() {
        // The library throws IllegalStateException here once state is saved; this stub pops
        // regardless.
        execPending();
        if (backStack.isEmpty()) return false;
        FragmentTransaction record = backStack.remove(backStack.size() - 1);
        executing = true;
        try {
            record.executePop(this);
        } finally {
            executing = false;
        }
        execPending();
        return true;
    }

    void enqueue(FragmentTransaction record) {
        pending.add(record);
        if (posted) return;
        posted = true;
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            posted = false;
            execPending();
        });
    }

    boolean execPending() {
        // A re-entrant call just returns false; the library throws IllegalStateException when
        // transactions are already executing.
        if (executing || pending.isEmpty()) return false;
        executing = true;
        try {
            while (!pending.isEmpty()) {
                FragmentTransaction record = pending.remove(0);
                if (record.addToBackStack) backStack.add(record);
                record.execute(this);
            }
        } finally {
            executing = false;
        }
        return true;
    }

    void dispatch(int newState) {
        state = newState;
        if (newState == INITIALIZING) {
            for (int i = active.size() - 1; i >= 0; i--) moveToState(active.get(i), INITIALIZING);
            active.clear();
            added.clear();
            return;
        }
        for (Fragment f : new ArrayList<>(active)) moveToExpected(f);
        if (newState >= ACTIVITY_CREATED) execPending();
    }

    // ---- operations used by transactions ----

    void addFragment(Fragment f, int enterAnim) {
        if (!active.contains(f)) active.add(f);
        // Adding a fragment that is already added is ignored here, while the library throws
        // IllegalStateException.
        if (!added.contains(f)) added.add(f);
        f.added = true;
        f.z_2 = false;
        f.nextAnim = enterAnim;
        moveToExpected(f);
    }

    void removeFragment(Fragment f, int exitAnim, boolean keep) {
        added.remove(f);
        f.added = false;
        f.z_2 = true;
        f.performExitAnimation(exitAnim);
        if (!keep && exitAnim != 0 && f.state > CREATED) {
            // While its exit animation runs, a removed fragment keeps its host; it is destroyed and detached after.
            moveToState(f, CREATED);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!f.added) {
                    moveToState(f, INITIALIZING);
                    active.remove(f);
                }
            });
            return;
        }
        moveToState(f, keep ? Math.min(f.state, CREATED) : INITIALIZING);
        if (!keep) active.remove(f);
    }

    void detachFragment(Fragment f, int exitAnim) {
        f.detached = true;
        added.remove(f);
        f.performExitAnimation(exitAnim);
        moveToState(f, Math.min(f.state, CREATED));
    }

    void attachFragment(Fragment f, int enterAnim) {
        f.detached = false;
        if (!active.contains(f)) active.add(f);
        if (!added.contains(f)) added.add(f);
        f.added = true;
        f.nextAnim = enterAnim;
        moveToExpected(f);
    }

    // ---- lifecycle ----

    void moveToExpected(Fragment f) {
        int target = state;
        if (!f.added || f.detached) target = Math.min(target, CREATED);
        moveToState(f, target);
    }

    void moveToState(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case INITIALIZING:
                    f.performAttach(this);
                    f.performCreate();
                    f.state = CREATED;
                    break;
                case CREATED:
                    f.performCreateView(f.showsAsDialog() ? null : findContainer(f));
                    f.performActivityCreated();
                    f.state = ACTIVITY_CREATED;
                    break;
                case ACTIVITY_CREATED:
                    f.performStart();
                    f.state = STARTED;
                    break;
                default:
                    f.performResume();
                    f.state = RESUMED;
                    break;
            }
        }
        while (f.state > target) {
            switch (f.state) {
                case RESUMED:
                    f.performPause();
                    f.state = STARTED;
                    break;
                case STARTED:
                    f.performStop();
                    f.state = ACTIVITY_CREATED;
                    break;
                case ACTIVITY_CREATED:
                    f.performDestroyView();
                    f.state = CREATED;
                    break;
                default:
                    f.performDestroy();
                    f.performDetach();
                    f.state = INITIALIZING;
                    break;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.containerId == 0) return null;
        View found = parent != null ? (parent.G != null ? parent.G.findViewById(f.containerId) : null)
                : activity.findViewById(f.containerId);
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) found;
    }
}
