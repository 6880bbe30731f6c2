/*
 * Runs a wrapped no-argument action whenever an error value is accepted, discarding the error.
 */
package app.chapter;

import app.callbacks.ValueCallback;
import app.callbacks.ActionCallback;

public final class CallOnErrorAction
implements ValueCallback {
    private final ActionCallback action;

    @Override
    public final void accept(Object object) {
        ActionCallback actionCallback = this.action;
        // A non-Throwable value fails this cast before the action runs.
        Throwable throwable = (Throwable)object;
        actionCallback.call();
    }

    public CallOnErrorAction(ActionCallback actionCallback) {
        this.action = actionCallback;
    }
}
