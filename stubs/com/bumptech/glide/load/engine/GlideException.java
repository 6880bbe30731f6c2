// Stand-in for com.bumptech.glide.load.engine.GlideException: why an image failed to load.
package com.bumptech.glide.load.engine;

public class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
