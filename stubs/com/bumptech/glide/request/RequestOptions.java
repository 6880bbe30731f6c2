// Stand-in for com.bumptech.glide.request.RequestOptions: placeholder, error, circle crop and size of a load.
package com.bumptech.glide.request;

public class RequestOptions implements Cloneable {
    public int placeholderId;
    public int errorId;
    public boolean circleCrop;
    public int width = -1;
    public int height = -1;

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    /** circleCropTransform */
    public static RequestOptions i() {
        RequestOptions options = new RequestOptions();
        options.circleCrop = true;
        return options;
    }

    /** Copies the values the other options set over these. */
    public void merge(RequestOptions other) {
        if (other == null) return;
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        if (other.circleCrop) circleCrop = true;
        if (other.width > 0) {
            width = other.width;
            height = other.height;
        }
    }

    @Override
    public RequestOptions clone() {
        try {
            return (RequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
