// Stand-in for com.bumptech.glide.load.DataSource: where a loaded image came from.
package com.bumptech.glide.load;

public enum DataSource {
    /**
     * Glide also has REMOTE and cache sources.
     */
    LOCAL
}
