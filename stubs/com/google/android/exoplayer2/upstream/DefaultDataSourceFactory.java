// Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSourceFactory: a type only (nothing is read).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    /**
     * Both arguments are ignored.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
