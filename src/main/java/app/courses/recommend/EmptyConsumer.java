/*
 * Shared no-op ValueCallback: accept casts its argument to String and discards it.
 * RecommendationAdapter hands it to bookmark dialogs.
 */
package app.courses.recommend;

import app.callbacks.ValueCallback;

public final class EmptyConsumer implements ValueCallback {
    private EmptyConsumer() {
    }

    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    @Override
    public final void accept(Object obj) {
        String it = (String) obj;
    }
}
