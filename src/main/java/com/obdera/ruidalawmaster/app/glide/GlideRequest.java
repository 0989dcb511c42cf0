package com.obdera.ruidalawmaster.app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.a.p;
import com.bumptech.glide.n;
import com.bumptech.glide.o;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Typed request builder: each method forwards to a single-letter method of n and casts the result
 * back, so calls keep chaining as GlideRequest of the same transcode type.
 */
public class GlideRequest<TranscodeType> extends n implements Cloneable {

  /**
   * Copies the settings of another request while switching the transcode type; downloadOnly relies
   * on this to retarget a request to File.
   */
  GlideRequest(Class<TranscodeType> transcodeClass, n<?> other) {
    super(transcodeClass, other);
  }

  GlideRequest(com.bumptech.glide.c_2 imageLoadManager,
      o requestManager,
      Class<TranscodeType> transcodeClass,
      Context appContext) {
    super(imageLoadManager, requestManager, transcodeClass, appContext);
  }

  /**
   * Builds a File request from this one and applies the field a to it. The new request owns those
   * options; this request is left unchanged.
   */
  protected GlideRequest<File> downloadOnly() {
    return new GlideRequest<File>(File.class, this).apply(a);
  }

  public GlideRequest<TranscodeType> thumbnail(
      float sizeMultiplier
  ) {
    // The cast holds only if the superclass returns this same object or a copy of it. If it
    // returned some other subclass of n, this line would throw ClassCastException.
    return (GlideRequest<TranscodeType>) super.b(sizeMultiplier);
  }

  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequest<TranscodeType>) super.a(skip);
  }

  public GlideRequest<TranscodeType> dontAnimate(boolean skip) {
    return (GlideRequest<TranscodeType>) super.b(skip);
  }

  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequest<TranscodeType>) super.c(onlyRetrieveFromCache);
  }

  public GlideRequest<TranscodeType> diskCacheStrategy(
      com.bumptech.glide.load.a.j strategy) {
    return (GlideRequest<TranscodeType>) super.a(strategy);
  }

  public GlideRequest<TranscodeType> priority(com.bumptech.glide.j priority) {
    return (GlideRequest<TranscodeType>) super.a(priority);
  }

  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.c(drawable);
  }

  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.a(resourceId);
  }

  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.d(drawable);
  }

  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.b(resourceId);
  }

  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.e(drawable);
  }

  public GlideRequest<TranscodeType> fallback(int resourceId) {
    return (GlideRequest<TranscodeType>) super.c(resourceId);
  }

  public GlideRequest<TranscodeType> theme(
      Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.a(theme);
  }

  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.d(flag);
  }

  public GlideRequest<TranscodeType> override(
      int width,
      int height) {
    // Width and height go to e(int, int) unchanged; the superclass decides what happens with zero
    // or negative sizes.
    return (GlideRequest<TranscodeType>) super.e(width, height);
  }

  public GlideRequest<TranscodeType> overrideSize(
      int size) {
    // Single-value form, forwarded to d(int), which is the square counterpart of override.
    return (GlideRequest<TranscodeType>) super.d(size);
  }

  public GlideRequest<TranscodeType> key(com.bumptech.glide.load.g_2 key) {
    return (GlideRequest<TranscodeType>) super.a(key);
  }

  public <Y> GlideRequest<TranscodeType> option(com.bumptech.glide.load.i<Y> option,
      Y value) {
    return (GlideRequest<TranscodeType>) super.a(option, value);
  }

  public GlideRequest<TranscodeType> decodeType(Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.a(resourceClass);
  }

  public GlideRequest<TranscodeType> encodeFormat(
      Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.a(format);
  }

  /**
   * The value is in milliseconds, as the parameter name says.
   */
  public GlideRequest<TranscodeType> timeout(int timeoutMs) {
    return (GlideRequest<TranscodeType>) super.e(timeoutMs);
  }

  public GlideRequest<TranscodeType> frame(
      long frameTimeMicros) {
    // The value is in microseconds, not milliseconds.
    return (GlideRequest<TranscodeType>) super.a(frameTimeMicros);
  }

  public GlideRequest<TranscodeType> format(
      com.bumptech.glide.load.b_2 format) {
    return (GlideRequest<TranscodeType>) super.a(format);
  }

  public GlideRequest<TranscodeType> dontTransition() {
    return (GlideRequest<TranscodeType>) super.j();
  }

  public GlideRequest<TranscodeType> transform(p strategy) {
    return (GlideRequest<TranscodeType>) super.a(strategy);
  }

  public GlideRequest<TranscodeType> retry(int maxAttempts) {
    return (GlideRequest<TranscodeType>) super.f(maxAttempts);
  }

  public GlideRequest<TranscodeType> dontAnimateNoOp() {
    return (GlideRequest<TranscodeType>) super.k();
  }

  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.l();
  }

  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.m();
  }

  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.n();
  }

  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.o();
  }

  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.p();
  }

  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.q();
  }

  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.r();
  }

  public GlideRequest<TranscodeType> transformBitmap(
      com.bumptech.glide.load.n<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.a(transformation);
  }

  public GlideRequest<TranscodeType> transformations(
      com.bumptech.glide.load.n<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.a(transformations);
  }

  /**
   * Forwards to b(n[]), a different superclass method from the one used by transformations; it is
   * kept only for callers that still use it.
   */
  @Deprecated
  public GlideRequest<TranscodeType> transformationsDeprecated(
      com.bumptech.glide.load.n<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.b(transformations);
  }

  public GlideRequest<TranscodeType> optionalTransform(
      com.bumptech.glide.load.n<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.b(transformation);
  }

  public <Y> GlideRequest<TranscodeType> transformClass(
      Class<Y> resourceClass,
      com.bumptech.glide.load.n<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.a(resourceClass, transformation);
  }

  public <Y> GlideRequest<TranscodeType> optionalTransformClass(
      Class<Y> resourceClass,
      com.bumptech.glide.load.n<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.b(resourceClass, transformation);
  }

  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.s();
  }

  public GlideRequest<TranscodeType> noTransformation() {
    return (GlideRequest<TranscodeType>) super.t();
  }

  public GlideRequest<TranscodeType> noAnimation() {
    return (GlideRequest<TranscodeType>) super.u();
  }

  public GlideRequest<TranscodeType> disallowHardware() {
    return (GlideRequest<TranscodeType>) super.v();
  }

  public GlideRequest<TranscodeType> apply(
      com.bumptech.glide.f.a_2<?> options) {
    return (GlideRequest<TranscodeType>) super.a(options);
  }

  public GlideRequest<TranscodeType> transition(
      com.bumptech.glide.p<?,
          ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.a(transitionOptions);
  }

  public GlideRequest<TranscodeType> listener(
      com.bumptech.glide.f.h_2<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.a(requestListener);
  }

  public GlideRequest<TranscodeType> optionalListener(
      com.bumptech.glide.f.h_2<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.b(requestListener);
  }

  public GlideRequest<TranscodeType> thumbnailRequest(
      n<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.a(thumbnailRequest);
  }

  public GlideRequest<TranscodeType> loadObject(Object model) {
    return (GlideRequest<TranscodeType>) super.b(model);
  }

  /**
   * SafeVarargs needs the method to be final, so subclasses can't override this varargs method.
   */
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnailRequests(
      n<TranscodeType>... thumbnails) {
    return (GlideRequest<TranscodeType>) super.a(thumbnails);
  }

  public GlideRequest<TranscodeType> optionalThumbnailRequest(
      n<TranscodeType> builder) {
    return (GlideRequest<TranscodeType>) super.b(builder);
  }

  public GlideRequest<TranscodeType> thumbnailRequestList(
      List<n<TranscodeType>> requests) {
    return (GlideRequest<TranscodeType>) super.a(requests);
  }

  /**
   * Forwards to a(float), not b(float) as thumbnail does; the two are separate superclass entry
   * points.
   */
  @Deprecated
  public GlideRequest<TranscodeType> thumbnailDeprecated(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.a(sizeMultiplier);
  }

  /**
   * Forwards to c(Object), whereas loadObject forwards to b(Object); both accept any model.
   */
  public GlideRequest<TranscodeType> loadGeneric(Object model) {
    return (GlideRequest<TranscodeType>) super.c(model);
  }

  public GlideRequest<TranscodeType> loadBitmap(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.b(bitmap);
  }

  public GlideRequest<TranscodeType> loadDrawable(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.b(drawable);
  }

  public GlideRequest<TranscodeType> loadString(String string) {
    return (GlideRequest<TranscodeType>) super.b(string);
  }

  public GlideRequest<TranscodeType> loadUri(Uri uri) {
    return (GlideRequest<TranscodeType>) super.b(uri);
  }

  public GlideRequest<TranscodeType> loadFile(File file) {
    return (GlideRequest<TranscodeType>) super.b(file);
  }

  public GlideRequest<TranscodeType> loadInteger(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.b(resourceId);
  }

  @Deprecated
  public GlideRequest<TranscodeType> loadUrl(URL url) {
    return (GlideRequest<TranscodeType>) super.b(url);
  }

  public GlideRequest<TranscodeType> loadBytes(byte[] model) {
    return (GlideRequest<TranscodeType>) super.b(model);
  }

  /**
   * Relies on b() for the copy, and clone() and f() also route here, so all three ways of copying
   * give the same result.
   */
  public GlideRequest<TranscodeType> cloneRequest() {
    return (GlideRequest<TranscodeType>) super.b();
  }

  /**
   * The helper returns the options type a_2, so the cast works only because the helper's calls
   * return this same request object.
   */
  public GlideRequest<TranscodeType> withRgb565() {
    return (GlideRequest<TranscodeType>) RequestOptionsHelper.withRgb565(this);
  }

  // Library overrides that forward to the typed methods above.

  @Override
  public com.bumptech.glide.f.a_2 a(int resourceId) {
    return placeholder(resourceId);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(long frameTimeMicros) {
    return frame(frameTimeMicros);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(Resources.Theme theme) {
    return theme(theme);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(Bitmap.CompressFormat format) {
    return encodeFormat(format);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(com.bumptech.glide.j priority) {
    return priority(priority);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(com.bumptech.glide.load.a.j strategy) {
    return diskCacheStrategy(strategy);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(com.bumptech.glide.load.b_2 format) {
    return format(format);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(com.bumptech.glide.load.g_2 key) {
    return key(key);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(com.bumptech.glide.load.i option, Object value) {
    return option(option, value);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(com.bumptech.glide.load.n transformation) {
    return transformBitmap(transformation);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(p strategy) {
    return transform(strategy);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(Class resourceClass) {
    return decodeType(resourceClass);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(Class resourceClass, com.bumptech.glide.load.n transformation) {
    return transformClass(resourceClass, transformation);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(boolean skip) {
    return skipMemoryCache(skip);
  }

  @Override
  public com.bumptech.glide.f.a_2 a(com.bumptech.glide.load.n[] transformations) {
    return transformations(transformations);
  }

  /**
   * Deprecated in step with thumbnailDeprecated, which it calls.
   */
  @Override
  @Deprecated
  public n a(float sizeMultiplier) {
    return thumbnailDeprecated(sizeMultiplier);
  }

  @Override
  public n a(com.bumptech.glide.f.a_2 options) {
    return apply(options);
  }

  @Override
  public n a(com.bumptech.glide.f.h_2 requestListener) {
    return listener(requestListener);
  }

  @Override
  public n a(n thumbnailRequest) {
    return thumbnailRequest(thumbnailRequest);
  }

  @Override
  public n a(com.bumptech.glide.p transitionOptions) {
    return transition(transitionOptions);
  }

  @Override
  public n a(List requests) {
    return thumbnailRequestList(requests);
  }

  @Override
  public n a(n[] thumbnails) {
    return thumbnailRequests(thumbnails);
  }

  @Override
  public Object a(Bitmap bitmap) {
    return loadBitmap(bitmap);
  }

  @Override
  public Object a(Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  public Object a(Uri uri) {
    return loadUri(uri);
  }

  @Override
  public Object a(File file) {
    return loadFile(file);
  }

  @Override
  public Object a(Integer resourceId) {
    return loadInteger(resourceId);
  }

  @Override
  public Object a(Object model) {
    return loadGeneric(model);
  }

  @Override
  public Object a(String string) {
    return loadString(string);
  }

  @Override
  @Deprecated
  public Object a(URL url) {
    return loadUrl(url);
  }

  @Override
  public Object a(byte[] model) {
    return loadBytes(model);
  }

  @Override
  public com.bumptech.glide.f.a_2 b(float sizeMultiplier) {
    return thumbnail(sizeMultiplier);
  }

  @Override
  public com.bumptech.glide.f.a_2 b(int resourceId) {
    return error(resourceId);
  }

  @Override
  public com.bumptech.glide.f.a_2 b(com.bumptech.glide.f.a_2 options) {
    return apply(options);
  }

  @Override
  public com.bumptech.glide.f.a_2 b(com.bumptech.glide.load.n transformation) {
    return optionalTransform(transformation);
  }

  @Override
  public com.bumptech.glide.f.a_2 b(Class resourceClass, com.bumptech.glide.load.n transformation) {
    return optionalTransformClass(resourceClass, transformation);
  }

  @Override
  public com.bumptech.glide.f.a_2 b(boolean skip) {
    return dontAnimate(skip);
  }

  @Override
  @Deprecated
  public com.bumptech.glide.f.a_2 b(com.bumptech.glide.load.n[] transformations) {
    return transformationsDeprecated(transformations);
  }

  @Override
  public n b() {
    return cloneRequest();
  }

  @Override
  public n b(Bitmap bitmap) {
    return loadBitmap(bitmap);
  }

  @Override
  public n b(Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  public n b(Uri uri) {
    return loadUri(uri);
  }

  @Override
  public n b(com.bumptech.glide.f.h_2 requestListener) {
    return optionalListener(requestListener);
  }

  @Override
  public n b(n builder) {
    return optionalThumbnailRequest(builder);
  }

  @Override
  public n b(File file) {
    return loadFile(file);
  }

  @Override
  public n b(Integer resourceId) {
    return loadInteger(resourceId);
  }

  @Override
  public n b(Object model) {
    return loadObject(model);
  }

  @Override
  public n b(String string) {
    return loadString(string);
  }

  @Override
  @Deprecated
  public n b(URL url) {
    return loadUrl(url);
  }

  @Override
  public n b(byte[] model) {
    return loadBytes(model);
  }

  @Override
  public com.bumptech.glide.f.a_2 c(int resourceId) {
    return fallback(resourceId);
  }

  @Override
  public com.bumptech.glide.f.a_2 c(Drawable drawable) {
    return placeholder(drawable);
  }

  @Override
  public com.bumptech.glide.f.a_2 c(boolean onlyRetrieveFromCache) {
    return onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  public n c(Object model) {
    return loadGeneric(model);
  }

  /**
   * Never throws CloneNotSupportedException, since it copies through cloneRequest.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return cloneRequest();
  }

  @Override
  public com.bumptech.glide.f.a_2 d(int size) {
    return overrideSize(size);
  }

  @Override
  public com.bumptech.glide.f.a_2 d(Drawable drawable) {
    return error(drawable);
  }

  @Override
  public com.bumptech.glide.f.a_2 d(boolean flag) {
    return useAnimationPool(flag);
  }

  @Override
  public com.bumptech.glide.f.a_2 e(int timeoutMs) {
    return timeout(timeoutMs);
  }

  @Override
  public com.bumptech.glide.f.a_2 e(int width, int height) {
    return override(width, height);
  }

  @Override
  public com.bumptech.glide.f.a_2 e(Drawable drawable) {
    return fallback(drawable);
  }

  /**
   * Widened to GlideRequest of File; kept protected to match the superclass.
   */
  @Override
  protected n e() {
    return downloadOnly();
  }

  @Override
  public com.bumptech.glide.f.a_2 f() {
    return cloneRequest();
  }

  @Override
  public com.bumptech.glide.f.a_2 f(int maxAttempts) {
    return retry(maxAttempts);
  }

  @Override
  public com.bumptech.glide.f.a_2 j() {
    return dontTransition();
  }

  @Override
  public com.bumptech.glide.f.a_2 k() {
    return dontAnimateNoOp();
  }

  @Override
  public com.bumptech.glide.f.a_2 l() {
    return centerCrop();
  }

  @Override
  public com.bumptech.glide.f.a_2 m() {
    return fitCenter();
  }

  @Override
  public com.bumptech.glide.f.a_2 n() {
    return centerInside();
  }

  @Override
  public com.bumptech.glide.f.a_2 o() {
    return circleCrop();
  }

  @Override
  public com.bumptech.glide.f.a_2 p() {
    return optionalCenterCrop();
  }

  @Override
  public com.bumptech.glide.f.a_2 q() {
    return optionalFitCenter();
  }

  @Override
  public com.bumptech.glide.f.a_2 r() {
    return optionalCenterInside();
  }

  @Override
  public com.bumptech.glide.f.a_2 s() {
    return optionalCircleCrop();
  }

  @Override
  public com.bumptech.glide.f.a_2 t() {
    return noTransformation();
  }

  @Override
  public com.bumptech.glide.f.a_2 u() {
    return noAnimation();
  }

  @Override
  public com.bumptech.glide.f.a_2 v() {
    return disallowHardware();
  }
}
