/*
 * Callback taking three values of independently chosen types, returning nothing.
 */
package app.callbacks;

public interface TripleCallback<T, M, K> {
    void accept(T val1, M val2, K val3);
}
