/*
 * Wraps Glide's RequestBuilder so that option, transformation, thumbnail and load calls hand back
 * GlideRequest of the same transcode type, and chains stay typed. Many methods have names that
 * differ from the superclass method they forward to, so read the call in each body, not the method
 * name. The library's own load overloads, clone and download hook are overridden at the end and
 * route back through the named methods, which call super and so end the chain. Copies made by
 * clone are what retry stacks up as error requests.
 */
package com.obdera.ruidalawmaster.app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Typed request builder: each method forwards to the matching method of RequestBuilder and casts the result
 * back, so calls keep chaining as GlideRequest of the same transcode type.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  /**
   * Builds from another builder of any transcode type; downloadOnly uses this to derive a File
   * request from the current one.
   */
  GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Fresh request bound to a Glide instance and a request manager; GlideRequests.as supplies these
   * four values.
   */
  GlideRequest(com.bumptech.glide.Glide imageLoadManager,
      RequestManager requestManager,
      Class<TranscodeType> transcodeClass,
      Context appContext) {
    super(imageLoadManager, requestManager, transcodeClass, appContext);
  }

  /**
   * Builds a File request from this one and applies DOWNLOAD_ONLY_OPTIONS to it. The new request owns those
   * options; this request is left unchanged.
   */
  protected GlideRequest<File> downloadOnly() {
    return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * The library requires sizeMultiplier between 0 and 1 and throws IllegalArgumentException
   * otherwise; for example, 0.25 asks for a thumbnail a quarter of the target size.
   */
  public GlideRequest<TranscodeType> thumbnail(
      float sizeMultiplier
  ) {
    // The cast holds only if the superclass returns this same object or a copy of it. If it
    // returned some other subclass of RequestBuilder, this line would throw ClassCastException.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    // When skip is true, the result is neither read from nor written to the memory cache; disk
    // caching still follows diskCacheStrategy.
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  public GlideRequest<TranscodeType> dontAnimate(boolean skip) {
    // Sets the GIF option DISABLE_ANIMATION to skip through set, unlike noAnimation, which calls
    // the library's dontAnimate() and takes no argument.
    return (GlideRequest<TranscodeType>) super.set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, skip);
  }

  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // With true, a resource missing from the caches fails the load instead of being fetched from
    // its source.
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  public GlideRequest<TranscodeType> diskCacheStrategy(
      com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  public GlideRequest<TranscodeType> priority(com.bumptech.glide.Priority priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  public GlideRequest<TranscodeType> fallback(int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  public GlideRequest<TranscodeType> theme(
      Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  public GlideRequest<TranscodeType> override(
      int width,
      int height) {
    // Width and height go to override(int, int) unchanged; the superclass decides what happens with zero
    // or negative sizes.
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  public GlideRequest<TranscodeType> overrideSize(
      int size) {
    // Single-value form, forwarded to override(int), which is the square counterpart of override.
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  public GlideRequest<TranscodeType> key(com.bumptech.glide.load.Key key) {
    // Forwards to signature, so the key becomes part of the cache key, and changing it makes
    // results cached under the old key miss.
    return (GlideRequest<TranscodeType>) super.signature(key);
  }

  public <Y> GlideRequest<TranscodeType> option(com.bumptech.glide.load.Option<Y> option,
      Y value) {
    // Forwards to set, which stores value under option in this request's options; Y ties the
    // value's type to the option's.
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  public GlideRequest<TranscodeType> decodeType(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.decode(resourceClass);
  }

  public GlideRequest<TranscodeType> encodeFormat(
      Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  public GlideRequest<TranscodeType> timeout(int timeoutMs) {
    return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
  }

  public GlideRequest<TranscodeType> frame(
      long frameTimeMicros) {
    // frameTimeMicros picks the video frame to decode in microseconds, so 2000000 selects the
    // frame at two seconds.
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  public GlideRequest<TranscodeType> format(
      com.bumptech.glide.load.DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  public GlideRequest<TranscodeType> dontTransition() {
    // Installs a no-op transition typed to TranscodeType, so the resource appears without a fade
    // or other animation.
    return (GlideRequest<TranscodeType>) super.transition(com.bumptech.glide.GenericTransitionOptions.<TranscodeType>withNoTransition());
  }

  public GlideRequest<TranscodeType> transform(DownsampleStrategy strategy) {
    // Despite the name, this forwards to downsample: it sets how the source is scaled while
    // decoding, not a Transformation.
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  /**
   * Glide has no retry count, so each further attempt is a copy of this request as it stands, run as its error
   * request when the attempt before it fails; set the model and options before calling this.
   */
  public GlideRequest<TranscodeType> retry(int maxAttempts) {
    // Worked example: retry(3) copies this request as A and calls A.retry(2), which copies A as B
    // and calls B.retry(1). retry(1) returns B unchanged, A gets B as its error request and this
    // request gets A, giving three attempts in all. A value of 1, 0 or less returns this with no
    // error request added. Each copy is taken before its own error request is set, so no copy
    // contains the chain below it.
    return maxAttempts > 1 ? (GlideRequest<TranscodeType>) super.error(clone().retry(maxAttempts - 1)) : this;
  }

  public GlideRequest<TranscodeType> dontAnimateNoOp() {
    // Forwards to autoClone, which changes no animation setting; the library then applies later
    // option changes to a copy instead of to this request.
    return (GlideRequest<TranscodeType>) super.autoClone();
  }

  public GlideRequest<TranscodeType> centerCrop() {
    // Unlike the optional variants, the library throws at decode time when the resource class has
    // no matching form of this transformation.
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  /**
   * Optional form: the transformation is applied where a matching one exists and is skipped
   * without error for resource classes that have none.
   */
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  public GlideRequest<TranscodeType> transformBitmap(
      com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  public GlideRequest<TranscodeType> transformations(
      com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  /**
   * Forwards to transforms(Transformation...), a different superclass method from the one used by transformations; it is
   * kept only for callers that still use it.
   */
  @Deprecated
  public GlideRequest<TranscodeType> transformationsDeprecated(
      com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  public GlideRequest<TranscodeType> optionalTransform(
      com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  public <Y> GlideRequest<TranscodeType> transformClass(
      Class<Y> resourceClass,
      com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
  }

  public <Y> GlideRequest<TranscodeType> optionalTransformClass(
      Class<Y> resourceClass,
      com.bumptech.glide.load.Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
  }

  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  public GlideRequest<TranscodeType> noTransformation() {
    // Forwards to dontTransform, which drops the transformations set so far on this request.
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  public GlideRequest<TranscodeType> noAnimation() {
    // Forwards to the library's dontAnimate, which disables GIF animation the same way as
    // dontAnimate(true) above.
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  public GlideRequest<TranscodeType> disallowHardware() {
    // Forwards to disallowHardwareConfig, so decoded bitmaps don't use Bitmap.Config.HARDWARE.
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  public GlideRequest<TranscodeType> apply(
      com.bumptech.glide.request.BaseRequestOptions<?> options) {
    // Merges options into this request's options; values set in options override the ones already
    // here.
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  public GlideRequest<TranscodeType> transition(
      com.bumptech.glide.TransitionOptions<?,
          ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  public GlideRequest<TranscodeType> listener(
      com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    // listener replaces any listeners already attached, while optionalListener below appends one
    // through addListener.
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  public GlideRequest<TranscodeType> optionalListener(
      com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  public GlideRequest<TranscodeType> thumbnailRequest(
      RequestBuilder<TranscodeType> thumbnailRequest) {
    // thumbnailRequest and optionalThumbnailRequest both forward to thumbnail(RequestBuilder), so
    // they behave the same.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  public GlideRequest<TranscodeType> loadObject(Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnailRequests(
      RequestBuilder<TranscodeType>... thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  public GlideRequest<TranscodeType> optionalThumbnailRequest(
      RequestBuilder<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.thumbnail(builder);
  }

  public GlideRequest<TranscodeType> thumbnailRequestList(
      List<RequestBuilder<TranscodeType>> requests) {
    return (GlideRequest<TranscodeType>) super.thumbnail(requests);
  }

  /**
   * Forwards to thumbnail(float), the same superclass entry point as thumbnail.
   */
  @Deprecated
  public GlideRequest<TranscodeType> thumbnailDeprecated(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * Like loadObject, forwards to load(Object); both accept any model.
   */
  public GlideRequest<TranscodeType> loadGeneric(Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  public GlideRequest<TranscodeType> loadBitmap(Bitmap bitmap) {
    // The library's load(Bitmap) and load(Drawable) also set disk caching to NONE, since the model
    // is already in memory.
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  public GlideRequest<TranscodeType> loadDrawable(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  public GlideRequest<TranscodeType> loadString(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  public GlideRequest<TranscodeType> loadUri(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  public GlideRequest<TranscodeType> loadFile(File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  public GlideRequest<TranscodeType> loadInteger(Integer resourceId) {
    // Takes Integer rather than int so that it matches the library's load(Integer) overload.
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Deprecated
  public GlideRequest<TranscodeType> loadUrl(URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  public GlideRequest<TranscodeType> loadBytes(byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  /**
   * Relies on clone() of the superclass for the copy, and clone() also routes here, so all three ways of copying
   * give the same result.
   */
  public GlideRequest<TranscodeType> cloneRequest() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  /**
   * The helper returns BaseRequestOptions, so the cast works only because the helper's calls
   * return this same request object.
   */
  public GlideRequest<TranscodeType> withRgb565() {
    return (GlideRequest<TranscodeType>) RequestOptionsHelper.withRgb565(this);
  }

  // Library overrides that forward to the typed methods above.

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Must stay routed to cloneRequest, which calls super.clone(); calling this.clone() there
    // instead would recurse until the stack overflows.
    return cloneRequest();
  }

  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Library hook for download-only requests, answered by downloadOnly so the result is a
    // GlideRequest of File.
    return downloadOnly();
  }

  @Override
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    // Each typed load override hands off to its named method, which calls super.load; pointing a
    // named method back at this.load would loop between the two.
    return loadBitmap(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return loadString(string);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return loadUri(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(File file) {
    return loadFile(file);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return loadInteger(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(URL url) {
    return loadUrl(url);
  }

  @Override
  public GlideRequest<TranscodeType> load(byte[] model) {
    return loadBytes(model);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    // Covers models with no more specific overload; for Bitmap, String and the other types above,
    // Java picks the typed overloads at compile time.
    return loadObject(model);
  }
}
