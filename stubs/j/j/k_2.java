// Stand-in for kotlin.collections.IntIterator.
package j.j;

import java.util.Iterator;

public abstract class k_2 implements Iterator<Integer> {
    /** nextInt */
    public abstract int a();

    @Override
    public final Integer next() { return a(); }
}
