// Stand-in for androidx.arch.core.util.Function.
package d.c.a.c;

public interface a<I, O> {
    O apply(I input);
}
