// Stand-in for Guava's filtered iterable (Iterables.filter, short names): the items the predicate accepts.
package e.g.c.b;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import e.g.c.a.i_2;

public class g_2<T> implements Iterable<T> {
    private final Iterable<T> source;
    private final i_2<? super T> predicate;

    public g_2(Iterable<T> source, i_2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator<T> iterator() {
        // Filters eagerly into a copy, unlike Guava's lazy filter view.
        List<T> kept = new ArrayList<>();
        for (T item : source) {
            if (predicate.apply(item)) kept.add(item);
        }
        return kept.iterator();
    }
}
