// Stand-in for com.theartofdev.edmodo.cropper.CropImageView: only its nested option and result types are used.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Not a view here, unlike the library's CropImageView, which extends FrameLayout.
 */
public class CropImageView {
    /** Guidelines */
    public enum d_2 {
        ON
    }

    /** RequestSizeOptions */
    public enum j_2 {
        RESIZE_INSIDE
    }

    /** CropResult */
    public static class b {
        /** the cropped image */
        public final Uri d;
        /** the error, if the crop failed */
        public final Exception e;

        public b(Uri uri, Exception error) {
            d = uri;
            e = error;
        }
    }
}
