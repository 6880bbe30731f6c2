/*
 * A single shared ValueCallback that casts the value it receives to String and does nothing else
 * with it.
 */
package app.comments;

import app.callbacks.ValueCallback;

public final class NoOpCallback implements ValueCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
    }

    @Override
    public final void accept(Object value) {
        String text = (String) value;
    }
}
