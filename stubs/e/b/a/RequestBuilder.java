// Stand-in for com.bumptech.glide.RequestBuilder (short package): real and short option, listener, load and into
// methods over the loader in com.bumptech.glide.RequestBuilder.
package e.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.util.ArrayList;

import e.b.a.o.Option;
import e.b.a.o.Transformation;
import e.b.a.o.f_2;
import e.b.a.o.n.DiskCacheStrategy;
import e.b.a.o.p.c.DownsampleStrategy;
import e.b.a.s.BaseRequestOptions;
import e.b.a.s.RequestListener;
import e.b.a.s.d_2;
import e.b.a.s.h.e_2;
import e.b.a.s.h.i_2;
import e.b.a.s.h.j_2;

public class RequestBuilder<T> extends com.bumptech.glide.RequestBuilder<T> {
    protected final Glide glide;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(requestManager, transcodeClass, context);
        this.glide = glide;
    }

    /**
     * The strategy is ignored here; in Glide it chooses what the load writes to and reads from the
     * disk cache.
     */
    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** skipMemoryCache */
    public RequestBuilder<T> b(boolean skip) {
        // skip is ignored; Glide would bypass the memory cache when it is true.
        return this;
    }

    public RequestBuilder<T> e() {
        return this;
    }

    public RequestBuilder<T> f() {
        return this;
    }

    public RequestBuilder<T> g() {
        return this;
    }

    public RequestBuilder<T> priority(Priority priority) {
        return this;
    }

    /** placeholder */
    public RequestBuilder<T> b(int resourceId) {
        options.placeholderId = resourceId;
        return this;
    }

    /** error */
    public RequestBuilder<T> a(int resourceId) {
        options.errorId = resourceId;
        return this;
    }

    public RequestBuilder<T> a(boolean flag) {
        return this;
    }

    public RequestBuilder<T> override(int width, int height) {
        options.width = width;
        options.height = height;
        return this;
    }

    /** circleCrop */
    public RequestBuilder<T> b() {
        options.circleCrop = true;
        return this;
    }

    /** signature */
    public RequestBuilder<T> a(f_2 key) {
        return this;
    }

    /**
     * Option, decode class, downsample strategy and signature are all dropped here, though Glide
     * applies each to the load.
     */
    public <Y> RequestBuilder<T> set(Option<Y> option, Y value) {
        return this;
    }

    public RequestBuilder<T> decode(Class<?> resourceClass) {
        return this;
    }

    public RequestBuilder<T> downsample(DownsampleStrategy strategy) {
        return this;
    }

    public RequestBuilder<T> transform(Transformation<Bitmap> transformation) {
        return transform(transformation, true);
    }

    /**
     * No transformation is applied, whereas Glide transforms the decoded bitmap.
     */
    public RequestBuilder<T> transform(Transformation<Bitmap> transformation, boolean required) {
        return this;
    }

    public RequestBuilder<T> apply(BaseRequestOptions<?> requestOptions) {
        options.merge(requestOptions);
        return this;
    }

    /** apply */
    public RequestBuilder<T> a_6(e.b.a.s.a<?> requestOptions) {
        return apply(requestOptions);
    }

    /**
     * Ignored here; in Glide the transition animates the image into its target.
     */
    public RequestBuilder<T> transition(TransitionOptions<?, ? super T> transitionOptions) {
        return this;
    }

    /** transition */
    public RequestBuilder<T> a(TransitionOptions<?, ? super T> transitionOptions) {
        return transition(transitionOptions);
    }

    public RequestBuilder<T> addListener(RequestListener<T> listener) {
        if (listener != null) {
            if (requestListeners == null) requestListeners = new ArrayList<>();
            requestListeners.add(listener);
        }
        return this;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        G = null;
        requestListeners = null;
        return addListener(listener);
    }

    /** addListener */
    public RequestBuilder<T> a(d_2 listener) {
        return addListener(listener);
    }

    /** listener */
    public RequestBuilder<T> b(d_2 listener) {
        return listener(listener);
    }

    @Override
    public RequestBuilder<T> clone() {
        return (RequestBuilder<T>) super.clone();
    }

    public RequestBuilder<T> load(Bitmap bitmap) {
        return load((Object) bitmap);
    }

    public RequestBuilder<T> load(Drawable drawable) {
        return load((Object) drawable);
    }

    public RequestBuilder<T> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<T> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<T> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    @Override
    public RequestBuilder<T> load(Object model) {
        super.load(model);
        return this;
    }

    /** load */
    public RequestBuilder<T> a(Object model) {
        return load(model);
    }

    /** into(ImageView) */
    public j_2 a(ImageView view) {
        return into(view);
    }

    /** into(Target) */
    public <Y extends i_2> Y a(Y target) {
        return run(target);
    }
}
