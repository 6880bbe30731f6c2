// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (short names): a type only.
package e.b.a.o.n;

public class k_2 {
}
