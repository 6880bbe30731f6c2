/*
 * Callback taking four values of independently chosen types, returning nothing.
 */
package app.callbacks;

public interface QuadCallback<L, J, K, M> {
    void accept(L v1, J v2, K v3, M v4);
}
