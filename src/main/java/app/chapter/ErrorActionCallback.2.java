package app.chapter;

import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;

// Takes the error value and runs the wrapped action regardless of it
public final class ErrorActionCallback implements ValueCallback {
    private final ActionCallback action;
    @Override
    public final void accept(Object o) {
        ActionCallback wrapped = this.action;
        // A value that is not a Throwable makes this cast throw, so the action never runs.
        Throwable error = (Throwable)o;
        wrapped.call();
    }

    public ErrorActionCallback(ActionCallback action) {
        this.action = action;
    }
}
