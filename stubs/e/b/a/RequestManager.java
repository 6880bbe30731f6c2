// Stand-in for com.bumptech.glide.RequestManager (short package): the request manager the app's generated one extends.
package e.b.a;

import android.content.Context;

import e.b.a.p.Lifecycle;
import e.b.a.p.RequestManagerTreeNode;

public class RequestManager extends k_2 {
    protected Glide glide;

    public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // lifecycle and treeNode are unused; Glide ties loads to lifecycle.
        super(context);
        this.glide = glide;
    }

    @Override
    public <R> RequestBuilder<R> as(Class<R> resourceClass) {
        return new RequestBuilder<>(glide, this, resourceClass, context);
    }
}
