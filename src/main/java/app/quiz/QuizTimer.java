/*
 * Counts down a quiz and mirrors it on QuizFragment's binding: each tick starts the animator if it
 * has not started yet and shows the whole seconds left, and finishing sets hideCountdown and hides
 * the countdown layout.
 */
package app.quiz;

import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;

public class QuizTimer extends CountDownTimer {
    public final QuizFragment fragment;
    public final ObjectAnimator animator;
    public QuizTimer(QuizFragment fragment, long millisInFuture, long countDownInterval, ObjectAnimator animator) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.animator = animator;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(!animator.isStarted()) animator.start();
        // Integer division truncates, so 4,999 ms left shows "4".
        String countdown = Long.toString((millisUntilFinished/1000));
        fragment.binding.countdownText.setText(countdown);
    }

    @Override
    public void onFinish() {
        fragment.hideCountdown = true;
        fragment.binding.countdownLayout.setVisibility(View.GONE);
    }
}
