// Stand-in for com.google.common.collect.FluentIterable (short names).
package e.g.c.b;

import java.util.Iterator;

import e.g.c.a.g_2;

public class c_2<E> {
    private final Iterable<E> delegate;

    private c_2(Iterable<E> delegate) {
        this.delegate = delegate;
    }

    /** from */
    public static <E> c_2<E> a(Iterable<E> iterable) {
        return new c_2<>(iterable);
    }

    /** the iterable itself */
    public Iterable<E> a() {
        return delegate;
    }

    /** first */
    public g_2<E> b() {
        Iterator<E> it = delegate.iterator();
        return it.hasNext() ? g_2.b(it.next()) : (g_2<E>) (g_2<?>) e.g.c.a.a.a;
    }
}
