// Stand-in for kotlin.ranges.RangesKt: until(from, to) as an iterable int range.
package j.n;

import java.util.NoSuchElementException;

import j.j.k_2;

public class d_2 {
    /** until: from (inclusive) to until (exclusive) */
    public static Iterable<Integer> b(int from, int until) {
        return () -> new k_2() {
            private int next = from;

            @Override
            public boolean hasNext() { return next < until; }

            @Override
            public int a() {
                if (next >= until) throw new NoSuchElementException();
                return next++;
            }
        };
    }
}
