/*
 * A shared singleton ValueCallback that casts its value to String and discards it; a value that is
 * not a String throws ClassCastException.
 */
package app.chapter;

import app.callbacks.ValueCallback;

public final class NoOpStringCallback implements ValueCallback {
    public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

    private NoOpStringCallback() {
    }

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
    }
}
