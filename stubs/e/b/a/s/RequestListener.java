// Stand-in for com.bumptech.glide.request.RequestListener (short package): told when a load fails or succeeds.
package e.b.a.s;

import e.b.a.s.h.i_2;

public interface RequestListener<R> {
    /** onLoadFailed */
    boolean a(e.b.a.o.n.r e, Object model, i_2 target, boolean isFirstResource);

    /** onResourceReady */
    boolean a(R resource, Object model, i_2 target, e.b.a.o.a dataSource, boolean isFirstResource);
}
