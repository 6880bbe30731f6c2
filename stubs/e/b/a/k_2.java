// Stand-in for com.bumptech.glide.RequestManager (short name): the load and option entry points of a request manager.
package e.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import e.b.a.s.RequestOptions;

public abstract class k_2 extends com.bumptech.glide.RequestManager {
    protected k_2(Context context) {
        super(context);
    }

    @Override
    public abstract <R> RequestBuilder<R> as(Class<R> resourceClass);

    public RequestBuilder<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    /** asBitmap */
    public RequestBuilder<Bitmap> b() {
        // Glide also applies its bitmap decode-type options here; this stub does not.
        return as(Bitmap.class);
    }

    /** asDrawable */
    @Override
    public RequestBuilder<Drawable> c() {
        return asDrawable();
    }

    protected void setRequestOptions(RequestOptions toSet) {
        // Glide also calls autoClone here so later changes copy the defaults; this stub does not.
        defaultOptions = toSet.clone();
    }

    /** applyDefaultRequestOptions */
    public synchronized k_2 a(RequestOptions requestOptions) {
        RequestOptions merged = new RequestOptions();
        merged.merge(defaultOptions);
        merged.merge(requestOptions);
        setRequestOptions(merged);
        return this;
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public RequestBuilder<Drawable> load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    @Override
    public RequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    @Override
    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public RequestBuilder<Drawable> a(String string) {
        return load(string);
    }

    public RequestBuilder<Drawable> a(Uri uri) {
        return load(uri);
    }

    public RequestBuilder<Drawable> a(Bitmap bitmap) {
        return load(bitmap);
    }

    public RequestBuilder<Drawable> a(Integer resourceId) {
        return load(resourceId);
    }

    public RequestBuilder<Drawable> a(Object model) {
        return load(model);
    }

    /** load(Drawable) */
    public RequestBuilder<Drawable> d(Drawable drawable) {
        return load(drawable);
    }
}
