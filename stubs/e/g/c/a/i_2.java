// Stand-in for com.google.common.base.Predicate (short names).
package e.g.c.a;

public interface i_2<T> {
    boolean apply(T input);
}
