// Stand-in for com.bumptech.glide.load.Key (short names): a type only.
package e.b.a.o;

public interface f_2 {
}
