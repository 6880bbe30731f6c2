/*
 * Adapts an ActionCallback to the ValueCallback interface: accept casts its argument to Throwable,
 * so any other type throws ClassCastException before the action's call runs.
 */
package app.chapter;

import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;

// Runs the wrapped action when an error is delivered.
public final class ErrorActionCallback implements ValueCallback {
    private final ActionCallback action;

    public ErrorActionCallback(ActionCallback action) {
        this.action = action;
    }

    @Override // app.callbacks.ValueCallback
    public final void accept(Object obj) {
        ActionCallback action2 = this.action;
        Throwable th = (Throwable) obj;
        action2.call();
    }
}
