// Stand-in for com.bumptech.glide.request.BaseRequestOptions (short package): options shared by requests and builders.
package e.b.a.s;

public abstract class BaseRequestOptions<T> extends com.bumptech.glide.request.RequestOptions {
}
