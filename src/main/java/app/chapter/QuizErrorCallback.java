/*
 * Wraps an ActionCallback for the quiz error path: accept casts its value to Throwable, ignores it
 * and runs the action, and a value that is not a Throwable throws ClassCastException first.
 */
package app.chapter;

import app.callbacks.ValueCallback;
import app.callbacks.ActionCallback;

public final class QuizErrorCallback implements ValueCallback {
    private final ActionCallback onComplete;

    @Override
    public final void accept(Object obj) {
        ActionCallback ActionCallback = this.onComplete;
        Throwable th = (Throwable) obj;
        ActionCallback.call();
    }

    public QuizErrorCallback(ActionCallback ActionCallback) {
        this.onComplete = ActionCallback;
    }
}
