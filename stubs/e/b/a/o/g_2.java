// Stand-in for com.bumptech.glide.load.Option (short names): a type only.
package e.b.a.o;

public class g_2 {
}
