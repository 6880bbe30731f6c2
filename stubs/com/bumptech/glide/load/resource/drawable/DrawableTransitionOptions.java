// Stand-in for com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions: a cross-fade choice (images appear at once here).
package com.bumptech.glide.load.resource.drawable;

public class DrawableTransitionOptions {
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
