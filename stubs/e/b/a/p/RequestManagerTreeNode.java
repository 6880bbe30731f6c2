// Stand-in for com.bumptech.glide.manager.RequestManagerTreeNode (short package): a type only.
package e.b.a.p;

public interface RequestManagerTreeNode {
}
