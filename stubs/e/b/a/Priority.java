// Stand-in for com.bumptech.glide.Priority (short package): a load priority (ignored here).
package e.b.a;

public class Priority {
}
