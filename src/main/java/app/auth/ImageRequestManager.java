/*
 * A Glide RequestManager subclass whose builders are ImageRequestBuilder and whose stored default
 * options are ImageRequestOptions. as() is the factory for builders. asDrawable, b and each load
 * overload cast their result to ImageRequestBuilder, which relies on the superclass creating
 * builders through this overridden as(). Each load overload first makes a Drawable builder and
 * then sets the model on it.
 */
package app.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.b.a.Glide;
import e.b.a.RequestBuilder;
import e.b.a.RequestManager;
import e.b.a.p.Lifecycle;
import e.b.a.p.RequestManagerTreeNode;
import e.b.a.s.RequestOptions;

public class ImageRequestManager extends RequestManager {
  public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }



  @NonNull
  @CheckResult
  @Override
  public <ResourceType> RequestBuilder<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Each builder shares this manager's glide and context, and points back to this manager.
    return new ImageRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options that are already ImageRequestOptions are stored as they are. Any other
    // RequestOptions is applied onto a fresh ImageRequestOptions, so the stored options start from
    // the subclass type.
    if (toSet instanceof ImageRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new ImageRequestOptions().apply(toSet));
    }
  }

  @NonNull
  @Override
  public synchronized ImageRequestManager a(
      @NonNull RequestOptions requestOptions) {
    // The superclass result is ignored so the narrower ImageRequestManager type comes back for
    // chaining.
    super.a(requestOptions);
    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder b() {
    return (ImageRequestBuilder) super.b();
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
    // asDrawable goes through the overridden as(), so the Bitmap load runs ImageRequestBuilder's
    // own override, which applies the a_5 disk cache option.
    return (ImageRequestBuilder<Drawable>) asDrawable().load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<Drawable> load(@Nullable Drawable drawable) {
    return (ImageRequestBuilder<Drawable>) asDrawable().load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<Drawable> load(@Nullable String string) {
    return (ImageRequestBuilder<Drawable>) asDrawable().load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<Drawable> load(@Nullable Uri uri) {
    return (ImageRequestBuilder<Drawable>) asDrawable().load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<Drawable> load(@Nullable Integer resourceId) {
    return (ImageRequestBuilder<Drawable>) asDrawable().load(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<Drawable> load(@Nullable Object model) {
    return (ImageRequestBuilder<Drawable>) asDrawable().load(model);
  }
}
