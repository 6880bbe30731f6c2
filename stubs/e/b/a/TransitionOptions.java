// Stand-in for com.bumptech.glide.TransitionOptions (short package): how a loaded image appears.
package e.b.a;

public abstract class TransitionOptions<C, T> {
}
