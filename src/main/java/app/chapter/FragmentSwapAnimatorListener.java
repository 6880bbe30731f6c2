/*
 * Acts only when an animation ends, by building a fragment transaction from the manager reached
 * through sourceFragment.i().g(). It applies c to targetFragment and then calls a(). The start,
 * cancel and repeat callbacks are empty.
 */
package app.chapter;

import android.animation.Animator;

import d.o.d.a;
import d.o.d.q;
import d.o.d.y;

import java.util.Objects;

public class FragmentSwapAnimatorListener implements Animator.AnimatorListener {
    public final LectureFragment sourceFragment, targetFragment;

    public FragmentSwapAnimatorListener(LectureFragment sourceFragment, LectureFragment targetFragment) {
        this.sourceFragment = sourceFragment;
        this.targetFragment = targetFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * requireNonNull throws NullPointerException if sourceFragment.i() returns null, so in that
     * case no transaction is built.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Removes the target fragment once the animation has finished.
        q fragmentManager = Objects.requireNonNull(sourceFragment.i()).g();
        y transaction = new a(fragmentManager);
        transaction.c(targetFragment);
        transaction.a();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
