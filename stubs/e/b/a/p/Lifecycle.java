// Stand-in for com.bumptech.glide.manager.Lifecycle (short package): a type only.
package e.b.a.p;

public interface Lifecycle {
}
