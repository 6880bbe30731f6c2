// Stand-in for androidx.fragment.app.FragmentTransaction / BackStackRecord (core of d.o.d.y and d.o.d.a): a list of operations, run forwards on commit and backwards on pop.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    protected static final int OP_ADD = 1, OP_REPLACE = 2, OP_REMOVE = 3, OP_DETACH = 6, OP_ATTACH = 7;

    private static final class Op {
        final int cmd;
        final Fragment fragment;
        final int enter, exit, popEnter, popExit;
        final ArrayList<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment, int enter, int exit, int popEnter, int popExit) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.enter = enter;
            this.exit = exit;
            this.popEnter = popEnter;
            this.popExit = popExit;
        }
    }

    protected final FragmentManager manager;
    private final ArrayList<Op> ops = new ArrayList<>();
    private int enterAnim, exitAnim, popEnterAnim, popExitAnim;
    boolean addToBackStack;
    private boolean committed;

    protected FragmentTransaction(FragmentManager manager) { this.manager = manager; }

    protected void doAddOp(int containerId, Fragment fragment, String tag, int cmd) {
        // Overwrites an existing tag or container id silently; the library throws
        // IllegalStateException when either would change.
        if (tag != null) fragment.tag = tag;
        if (containerId != 0) fragment.containerId = containerId;
        addOp(cmd, fragment);
    }

    protected void addOp(int cmd, Fragment fragment) {
        ops.add(new Op(cmd, fragment, enterAnim, exitAnim, popEnterAnim, popExitAnim));
    }

    public void setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        enterAnim = enter;
        exitAnim = exit;
        popEnterAnim = popEnter;
        popExitAnim = popExit;
    }

    /**
     * The name is ignored, unlike the library, which keeps it on the back stack entry.
     */
    public void addToBackStack(String name) { addToBackStack = true; }

    public void attach(Fragment fragment) { addOp(OP_ATTACH, fragment); }

    public void detach(Fragment fragment) { addOp(OP_DETACH, fragment); }

    public int commit() {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        // Unlike the library, commit does not throw once the manager's state is saved.
        manager.enqueue(this);
        return addToBackStack ? manager.backStack.size() : -1;
    }

    public void commitNow() {
        // The library throws if the transaction was already committed or marked for the back
        // stack; this stub runs it anyway and never puts it on the back stack.
        committed = true;
        execute(manager);
    }

    void execute(FragmentManager fm) {
        for (Op op : ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    fm.addFragment(f, op.enter);
                    break;
                case OP_REPLACE:
                    op.replaced.clear();
                    for (Fragment old : new ArrayList<>(fm.added)) {
                        if (old != f && old.containerId == f.containerId) {
                            op.replaced.add(old);
                            fm.removeFragment(old, op.exit, addToBackStack);
                        }
                    }
                    fm.addFragment(f, op.enter);
                    break;
                case OP_REMOVE:
                    fm.removeFragment(f, op.exit, addToBackStack);
                    break;
                case OP_DETACH:
                    fm.detachFragment(f, op.exit);
                    break;
                case OP_ATTACH:
                    fm.attachFragment(f, op.enter);
                    break;
                default:
                    break;
            }
        }
    }

    void executePop(FragmentManager fm) {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case OP_ADD:
                    fm.removeFragment(f, op.popExit, false);
                    break;
                case OP_REPLACE:
                    fm.removeFragment(f, op.popExit, false);
                    for (Fragment old : op.replaced) fm.addFragment(old, op.popEnter);
                    break;
                case OP_REMOVE:
                    fm.addFragment(f, op.popEnter);
                    break;
                case OP_DETACH:
                    fm.attachFragment(f, op.popEnter);
                    break;
                case OP_ATTACH:
                    fm.detachFragment(f, op.popExit);
                    break;
                default:
                    break;
            }
        }
    }
}
