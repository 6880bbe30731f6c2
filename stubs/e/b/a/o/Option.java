// Stand-in for com.bumptech.glide.load.Option (short package): a type only.
package e.b.a.o;

public class Option<T> {
}
