// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (short package): nothing is cached here.
package e.b.a.o.n;

public class DiskCacheStrategy {
    /** NONE */
    public static final DiskCacheStrategy a_5 = new DiskCacheStrategy();
}
