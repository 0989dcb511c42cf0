/*
 * Subclasses RequestOptions so that every option setter and static factory returns
 * GlideRequestOptions rather than the base type, which keeps typed chaining possible. Each
 * override calls the base method and casts. The cast holds because the base setters return this,
 * or, for autoClone options, a clone, and Object.clone keeps the runtime class. The static
 * factories build a fresh instance per call. The exceptions are the crop, fit, inside,
 * no-transform and no-animation factories, which build one shared instance on first use and make
 * it autoClone so callers cannot change it.
 */
package com.obdera.ruidalawmaster.app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options of the app's Glide API; every setter returns this type.
 */
public final class GlideRequestOptions extends RequestOptions
    implements Cloneable {
  /**
   * Lazily built shared instances for the parameterless factories; each stays null until its
   * factory is first called.
   */
  private static GlideRequestOptions fitCenterOptions;
  private static GlideRequestOptions centerCropOptions;
  private static GlideRequestOptions centerInsideOptions;
  private static GlideRequestOptions circleCropOptions;
  /**
   * Only fitCenterOptions, centerCropOptions, centerInsideOptions, circleCropOptions,
   * noTransformOptions and noAnimationOptions are filled in; circleCropOptions is filled in and
   * read by circleCropTransformationOf.
   */
  private static GlideRequestOptions noTransformOptions;
  private static GlideRequestOptions noAnimationOptions;

  @Override
  public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    // Glide rejects a multiplier outside 0 to 1 with IllegalArgumentException; 0.5 loads the image
    // at half the target size.
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  @Override
  public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  public GlideRequestOptions placeholder(Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @Override
  public GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @Override
  public GlideRequestOptions fallback(Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @Override
  public GlideRequestOptions fallback(int resourceId) {
    return (GlideRequestOptions) super.fallback(resourceId);
  }

  @Override
  public GlideRequestOptions error(Drawable errorDrawable) {
    return (GlideRequestOptions) super.error(errorDrawable);
  }

  @Override
  public GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @Override
  public GlideRequestOptions theme(Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  public GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  public GlideRequestOptions override(int size) {
    // Uses size for both width and height, so override(200) equals override(200, 200).
    return (GlideRequestOptions) super.override(size);
  }

  @Override
  public GlideRequestOptions signature(Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  @Override
  public GlideRequestOptions clone() {
    // Copies the option set; the copy is unlocked, so it can be changed even when this instance is
    // locked or autoClone.
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public GlideRequestOptions decode(Class<?> clazz) {
    return (GlideRequestOptions) super.decode(clazz);
  }

  @Override
  public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.encodeFormat(format);
  }

  @Override
  public GlideRequestOptions encodeQuality(int value) {
    // The quality is 0 to 100 and is used when Glide encodes a bitmap in a lossy format.
    return (GlideRequestOptions) super.encodeQuality(value);
  }

  @Override
  public GlideRequestOptions frame(long value) {
    // The value is the video frame time in microseconds, so 2_000_000 picks the frame at two
    // seconds.
    return (GlideRequestOptions) super.frame(value);
  }

  @Override
  public GlideRequestOptions format(DecodeFormat format) {
    return (GlideRequestOptions) super.format(format);
  }

  @Override
  public GlideRequestOptions disallowHardwareConfig() {
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  public GlideRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  public GlideRequestOptions timeout(int value) {
    // The value is in milliseconds.
    return (GlideRequestOptions) super.timeout(value);
  }

  /**
   * Optional transformations are skipped for resource types that have no matching transformation;
   * the plain forms such as centerCrop make those loads fail.
   */
  @Override
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  public GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  @Override
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  @SafeVarargs
  public final GlideRequestOptions transform(Transformation<Bitmap>... transforms) {
    return (GlideRequestOptions) super.transform(transforms);
  }

  @Override
  @Deprecated
  @SafeVarargs
  public final GlideRequestOptions transforms(Transformation<Bitmap>... transforms) {
    return (GlideRequestOptions) super.transforms(transforms);
  }

  @Override
  public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  public GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  @Override
  public <Y> GlideRequestOptions optionalTransform(Class<Y> resourceClass,
      Transformation<Y> transformation) {
    return (GlideRequestOptions) super.optionalTransform(resourceClass,
        transformation);
  }

  @Override
  public <Y> GlideRequestOptions transform(Class<Y> resourceClass,
      Transformation<Y> transformation) {
    return (GlideRequestOptions) super.transform(resourceClass,
        transformation);
  }

  @Override
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  public GlideRequestOptions apply(BaseRequestOptions<?> o) {
    // Copies in only the options that o has set explicitly, overwriting the values already here;
    // options o leaves unset keep their current values.
    return (GlideRequestOptions) super.apply(o);
  }

  @Override
  public GlideRequestOptions lock() {
    // After lock, changing this instance throws IllegalStateException unless autoClone is also on.
    return (GlideRequestOptions) super.lock();
  }

  @Override
  public GlideRequestOptions autoClone() {
    // With autoClone, each later setter call returns a changed locked copy and leaves this
    // instance as it was; the shared cached instances below depend on that.
    return (GlideRequestOptions) super.autoClone();
  }

  // Applies the app's own option extension to these options
  public GlideRequestOptions customize() {
    // The cast assumes AppGlideExtension.customize returns a GlideRequestOptions, such as the
    // instance passed in.
    return (GlideRequestOptions) AppGlideExtension.customize(this);
  }

  public static GlideRequestOptions sizeMultiplierOf(
      float value) {
    // Each call builds a fresh instance, so callers may go on changing it without affecting other
    // requests.
    return new GlideRequestOptions().sizeMultiplier(value);
  }

  public static GlideRequestOptions diskCacheStrategyOf(
      DiskCacheStrategy strategy) {

    return new GlideRequestOptions().diskCacheStrategy(strategy);
  }

  public static GlideRequestOptions priorityOf(Priority priority) {
    return new GlideRequestOptions().priority(priority);
  }

  public static GlideRequestOptions placeholderOf(Drawable drawable) {
    return new GlideRequestOptions().placeholder(drawable);
  }

  public static GlideRequestOptions placeholderOf(int id) {
    return new GlideRequestOptions().placeholder(id);
  }

  public static GlideRequestOptions errorOf(Drawable drawable) {
    return new GlideRequestOptions().error(drawable);
  }

  public static GlideRequestOptions errorOf(int id) {
    return new GlideRequestOptions().error(id);
  }

  /**
   * Passing true skips the memory cache; the parameter is the skip flag, not whether caching is
   * on.
   */
  public static GlideRequestOptions skipMemoryCacheOf(boolean memoryCache) {
    return new GlideRequestOptions().skipMemoryCache(memoryCache);
  }

  public static GlideRequestOptions overrideOf(int width, int height) {
    return new GlideRequestOptions().override(width, height);
  }

  public static GlideRequestOptions overrideOf(int size) {
    return new GlideRequestOptions().override(size);
  }

  public static GlideRequestOptions timeoutOf(int duration) {
    return new GlideRequestOptions().timeout(duration);
  }

  public static GlideRequestOptions signatureOf(
      Key key) {
    return new GlideRequestOptions().signature(key);
  }

  /**
   * Built once and shared; since it is autoClone, a caller's chained setter returns a copy, so the
   * cached center-crop instance stays unchanged for other callers.
   */
  public static GlideRequestOptions centerCropTransformationOf() {
    if (centerCropOptions == null) {
      centerCropOptions =
          new GlideRequestOptions().centerCrop().autoClone();
    }
    return centerCropOptions;
  }

  public static GlideRequestOptions circleCropTransformationOf() {
    if (circleCropOptions == null) {
      circleCropOptions =
          new GlideRequestOptions().circleCrop().autoClone();
    }
    return circleCropOptions;
  }

  public static GlideRequestOptions fitCenterTransformationOf() {
    if (fitCenterOptions == null) {
      fitCenterOptions =
          new GlideRequestOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  public static GlideRequestOptions centerInsideTransformationOf() {
    if (centerInsideOptions == null) {
      centerInsideOptions =
          new GlideRequestOptions().centerInside().autoClone();
    }
    return centerInsideOptions;
  }

  public static GlideRequestOptions bitmapTransformationOf(
      Transformation<Bitmap> transformation) {
    // Unlike the built-in crop factories, this one is not cached, because each call can pass a
    // different transformation.
    return new GlideRequestOptions().transform(transformation);
  }

  /**
   * Shared, autoClone instance with animations turned off, built the first time it is asked for.
   */
  public static GlideRequestOptions noAnimationOf() {
    if (noAnimationOptions == null) {
      noAnimationOptions =
          new GlideRequestOptions().dontAnimate().autoClone();
    }
    return noAnimationOptions;
  }

  public static <T> GlideRequestOptions optionOf(Option<T> option,
      T value) {
    // The value type T is tied to the option's type, so a value of the wrong type fails to
    // compile.
    return new GlideRequestOptions().set(option, value);
  }

  public static GlideRequestOptions decodeTypeOf(Class<?> clazz) {
    return new GlideRequestOptions().decode(clazz);
  }

  public static GlideRequestOptions formatOf(DecodeFormat format) {
    return new GlideRequestOptions().format(format);
  }

  public static GlideRequestOptions frameOf(long value) {
    return new GlideRequestOptions().frame(value);
  }

  public static GlideRequestOptions downsampleOf(DownsampleStrategy strategy) {
    return new GlideRequestOptions().downsample(strategy);
  }

  public static GlideRequestOptions encodeQualityOf(int quality) {
    return new GlideRequestOptions().encodeQuality(quality);
  }

  public static GlideRequestOptions encodeFormatOf(Bitmap.CompressFormat format) {
    return new GlideRequestOptions().encodeFormat(format);
  }

  /**
   * Shared instance that removes any transformation, including defaults such as a view's
   * scale-type crop.
   */
  public static GlideRequestOptions noTransformationOf() {
    if (noTransformOptions == null) {
      noTransformOptions =
          new GlideRequestOptions().dontTransform().autoClone();
    }
    return noTransformOptions;
  }

  public static GlideRequestOptions customizeOf() {
    // Builds a fresh instance each call and then passes it through the app extension.
    return new GlideRequestOptions().customize();
  }
}
