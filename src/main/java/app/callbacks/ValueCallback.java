/*
 * Single-value callback, plus an enum of start, done and failed load states.
 */
package app.callbacks;

public interface ValueCallback<T> {

    void accept(T value);

    enum LoadState {
        START,
        DONE,
        FAILED
    }
}
