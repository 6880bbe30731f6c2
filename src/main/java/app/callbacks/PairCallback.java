/*
 * Callback taking two values of independently chosen types, returning nothing.
 */
package app.callbacks;

public interface PairCallback<T, M> {

    void accept(T val1, M val2);
}
