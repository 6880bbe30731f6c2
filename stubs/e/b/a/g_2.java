// Stand-in for com.bumptech.glide.Priority (short name): a load priority (ignored here).
package e.b.a;

public class g_2 {
}
