// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy (short package): a type only.
package e.b.a.o.p.c;

public class DownsampleStrategy {
}
