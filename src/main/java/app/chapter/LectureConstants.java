/*
 * Shared singleton callback whose accept casts its argument to String, so any non-String argument
 * throws ClassCastException.
 */
package app.chapter;

import app.callbacks.ValueCallback;

public final class LectureConstants implements ValueCallback {
    public static final LectureConstants INSTANCE = new LectureConstants();

    private LectureConstants() {
    }

    @Override // app.callbacks.ValueCallback
    public final void accept(Object obj) {
        String str = (String) obj;
    }
}
