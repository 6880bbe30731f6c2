// Stand-in for com.bumptech.glide.request.RequestListener (short names).
package e.b.a.s;

public interface d_2<R> extends RequestListener<R> {
}
