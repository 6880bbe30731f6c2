// Stand-in for org.mariuszgromada.math.mxparser.mXparser (short names): the angle mode flag.
package m.a.a.a;

public class r {
    /** degreesMode: true for degrees, false for radians */
    public static boolean h;
}
