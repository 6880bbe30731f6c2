package app.chapter;

import app.callbacks.ActionCallback;
import app.callbacks.ValueCallback;

// Runs the wrapped action whenever an error is delivered; the error itself is ignored.
public final class CallbackRunner implements ValueCallback<Throwable> {

    private final ActionCallback callback;

    @Override
    public final void accept(Throwable val) {
        // Runs once per delivered error, whatever the Throwable is, including null.
        callback.call();
    }

    public CallbackRunner(ActionCallback callback) {
        this.callback = callback;
    }
}
