/*
 * Callback with no arguments and no result, run through call().
 */
package app.callbacks;

public interface ActionCallback {
    void call();
}
