// Stand-in for com.google.common.base.Optional (short names).
package e.g.c.a;

/**
 * Unlike Guava's Optional, equals here compares identity, not held values.
 */
public class g_2<T> {
    private final T value;

    protected g_2(T value) {
        this.value = value;
    }

    /** of */
    public static <T> g_2<T> b(T value) {
        if (value == null) throw new NullPointerException();
        return new g_2<>(value);
    }

    /** isPresent */
    public boolean b() {
        return value != null;
    }

    /** get */
    public T a() {
        if (value == null) throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        return value;
    }
}
