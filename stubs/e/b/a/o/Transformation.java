// Stand-in for com.bumptech.glide.load.Transformation (short package): a type only.
package e.b.a.o;

public interface Transformation<T> {
}
