// Stand-in for com.google.android.exoplayer2.source.MediaSource: the media a player is given.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /**
     * The library's MediaSource has no such method.
     */
    Uri getUri();
}
