// Stand-in for com.bumptech.glide.load.Transformation (short names): a type only.
package e.b.a.o;

public interface l_2 {
}
