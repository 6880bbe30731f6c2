// Stand-in for com.bumptech.glide.request.RequestListener: told when a load fails or succeeds.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> {
    boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target target, DataSource dataSource, boolean isFirstResource);
}
