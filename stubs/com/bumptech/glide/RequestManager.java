// Stand-in for com.bumptech.glide.RequestManager: makes request builders and keeps default options.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;

public abstract class RequestManager {
    protected Context context;
    protected RequestOptions defaultOptions;

    protected RequestManager(Context context) {
        this.context = context;
    }

    public abstract <R> RequestBuilder<R> as(Class<R> resourceClass);

    /** asDrawable */
    public RequestBuilder<Drawable> c() {
        return as(Drawable.class);
    }

    public RequestBuilder<Drawable> load(String string) {
        return c().load(string);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return c().load(model);
    }

    /** applyDefaultRequestOptions */
    public RequestManager apply(RequestOptions options) {
        RequestOptions merged = defaultOptions == null ? new RequestOptions() : defaultOptions.clone();
        merged.merge(options);
        defaultOptions = merged;
        return this;
    }
}
