// Stand-in for com.bumptech.glide.request.transition.Transition (short names): a type only.
package e.b.a.s.i;

public interface d_2 extends com.bumptech.glide.request.transition.Transition {
}
