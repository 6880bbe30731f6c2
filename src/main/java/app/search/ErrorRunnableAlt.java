/*
 * Adapts a value callback to a plain action: the received value is cast to Throwable, which fails
 * for anything else, and the wrapped action runs.
 */
package app.search;

import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;

public final class ErrorRunnableAlt implements ValueCallback {

    private final ActionCallback action;

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        this.action.call();
    }

    public ErrorRunnableAlt(ActionCallback action) {
        this.action = action;
    }
}
