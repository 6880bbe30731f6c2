// Stand-in for com.google.firebase.Timestamp (obfuscated n): b = seconds, c = nanoseconds.
package e.g.d;

public class n implements Comparable<n> {
    public final long b;
    public final int c;

    /**
     * There is no range check here, unlike Firebase's Timestamp, which rejects nanoseconds outside
     * 0 to 999,999,999.
     */
    public n(long seconds, int nanoseconds) {
        b = seconds;
        c = nanoseconds;
    }

    /** now */
    public static n a() {
        long ms = System.currentTimeMillis();
        return new n(Math.floorDiv(ms, 1000), (int) Math.floorMod(ms, 1000) * 1000000);
    }

    @Override
    public int compareTo(n o) {
        return b != o.b ? Long.compare(b, o.b) : Integer.compare(c, o.c);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof n && compareTo((n) o) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(b) * 31 + c;
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + b + ", nanoseconds=" + c + ")";
    }
}
