/*
 * A Glide RequestBuilder subclass whose option methods keep returning this subclass, so chained
 * calls stay on the same builder type. Most overrides call the superclass and cast its result to
 * ImageRequestBuilder. addListener, transition and listener return this instead of the superclass
 * result. The Bitmap, Drawable, Uri, String and Object load overloads set the model and isModelSet
 * fields directly rather than calling super.load. Of these, only the Bitmap and Drawable overloads
 * also apply a disk cache strategy.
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
import e.b.a.Priority;
import e.b.a.RequestBuilder;
import e.b.a.RequestManager;
import e.b.a.TransitionOptions;
import e.b.a.o.Option;
import e.b.a.o.Transformation;
import e.b.a.o.f_2;
import e.b.a.o.n.DiskCacheStrategy;
import e.b.a.o.p.c.DownsampleStrategy;
import e.b.a.s.BaseRequestOptions;
import e.b.a.s.RequestListener;
import e.b.a.s.RequestOptions;

/**
 * The declared return types stay RequestBuilder, so callers see the base type even though the
 * runtime object is this subclass.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


  public  ImageRequestBuilder(Glide glide, RequestManager requestManager,
                                           Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context );
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // Like every cast in this class, this relies on the superclass result being an
    // ImageRequestBuilder at runtime; otherwise it throws ClassCastException.
    return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> b(boolean flag) {
    return (ImageRequestBuilder<TranscodeType>) super.b(flag);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> e() {
    return (ImageRequestBuilder<TranscodeType>) super.e();
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> f() {
    return (ImageRequestBuilder<TranscodeType>) super.f();
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> g() {
    return (ImageRequestBuilder<TranscodeType>) super.g();
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
    return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> b(int value) {
    return (ImageRequestBuilder<TranscodeType>) super.b(value);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> a(int value) {
    return (ImageRequestBuilder<TranscodeType>) super.a(value);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> a(boolean flag) {
    return (ImageRequestBuilder<TranscodeType>) super.a(flag);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> override(int width, int height) {
    return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> b() {
    return (ImageRequestBuilder<TranscodeType>) super.b();
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> a(@NonNull f_2 value) {
    return (ImageRequestBuilder<TranscodeType>) super.a(value);
  }

  @NonNull
  @Override
  public <Y> RequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
    return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
    return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
    // The superclass return value is ignored and this instance is returned, so the chain keeps
    // working on the same builder.
    super.addListener(requestListener);
    return this;
  }

  @NonNull
  @CheckResult
  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    // This narrows the return type so copies can be chained as ImageRequestBuilder; the cast holds
    // only while the superclass clone keeps the runtime class.
    return (ImageRequestBuilder<TranscodeType>) super.clone();
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
    // The model is recorded directly, then DiskCacheStrategy.a_5 is applied through apply, so an
    // in-memory bitmap gets that cache option. Uri, String and Object loads set no option.
    model = bitmap;
    isModelSet = true;
    return (ImageRequestBuilder<TranscodeType>) apply(
        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_5));
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
    // This follows the same path as the Bitmap load, including the a_5 disk cache option.
    model = drawable;
    isModelSet = true;
    return (ImageRequestBuilder<TranscodeType>) apply(
        RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a_5));
  }


  @NonNull
  @Override
  public RequestBuilder<TranscodeType> load(@Nullable Uri uri) {
    // This only records the model. Caching and other options stay whatever the builder already
    // has.
    model = uri;
    isModelSet = true;
    return this;
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> load(@Nullable Object model) {
    // this.model is needed here because the parameter shadows the field.
    this.model = model;
    isModelSet = true;
    return this;
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> load(@Nullable String string) {
    // Like the Uri load, this sets no options, so a string model uses the current cache settings.
    model = string;
    isModelSet = true;
    return this;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @Override
  public RequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    super.transition(transitionOptions);
    return this;
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
    // Replaces any listeners added so far with this one.
    requestListeners = null;
    // Calls this class's addListener, so the cleared list is started again from this single
    // listener.
    addListener(requestListener);
    return this;
  }

  @NonNull
  @Override
  public RequestBuilder<TranscodeType> load(@Nullable Integer resourceId) {
    // Resource ids are the only load overload left to the superclass instead of being set
    // directly.
    return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    // Calls the two-argument transform overload with true, and casts its result like the other
    // option methods.
    return (ImageRequestBuilder<TranscodeType>) transform(transformation, true);
  }

}
