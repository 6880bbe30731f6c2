// Stand-in for com.bumptech.glide.request.RequestOptions (short package).
package e.b.a.s;

import e.b.a.o.n.DiskCacheStrategy;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        // Drops the strategy; Glide's version applies it.
        return new RequestOptions();
    }

    public RequestOptions apply(BaseRequestOptions<?> other) {
        merge(other);
        return this;
    }
}
