/*
 * Request manager whose entry points hand back GlideRequest. as(Class) builds one directly, and
 * the inherited asBitmap, asDrawable, asFile, load and download paths reach it too, because the
 * superclass routes them through as(Class). That routing is why every cast to GlideRequest here
 * holds. Default options stored through setRequestOptions are kept as GlideRequestOptions.
 */
package com.obdera.ruidalawmaster.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that gives back GlideRequest instead of the library's RequestBuilder, so typed chaining
 * starts here.
 */
public class GlideRequests extends RequestManager {
  /**
   * Passes all four values straight to RequestManager, which keeps glide and context in the fields
   * that as uses.
   */
  public GlideRequests(Glide manager, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
      Context context)
  {
    super(manager, lifecycle, treeNode, context);
  }

  public <ResourceType> GlideRequest<ResourceType> as(
      Class<ResourceType> resourceClass) {
    // The fields glide and context come from RequestManager and are passed in the order the
    // GlideRequest constructor expects: glide, then this manager, then the class, then context.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  /**
   * Merges options into the current defaults; setDefaultOptions below replaces them instead.
   */
  public synchronized GlideRequests applyDefaultOptions(
      RequestOptions options) {
    return (GlideRequests) super.applyDefaultRequestOptions(options);
  }

  public synchronized GlideRequests setDefaultOptions(
      RequestOptions options) {
    // Replacing defaults goes through the library's setRequestOptions, which is overridden at the
    // end of this class.
    return (GlideRequests) super.setDefaultRequestOptions(options);
  }

  public GlideRequests addDefaultListener(RequestListener<Object> listener){
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  public GlideRequest<Bitmap> asBitmap() {
    // The cast holds because the library builds this request through as(Bitmap.class), which lands
    // in the override above.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  public GlideRequest<Drawable> load(Bitmap bitmap) {
    // Each load form starts from asDrawable, so it yields a Drawable request whatever the model
    // type.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  /**
   * Named loadDrawable, not load, yet it still maps to the same load(Drawable) overload.
   */
  public GlideRequest<Drawable> loadDrawable(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  public GlideRequest<Drawable> load(Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  public GlideRequest<Drawable> load(File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  public GlideRequest<Drawable> load(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Deprecated
  public GlideRequest<Drawable> load(URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  public GlideRequest<Drawable> load(byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  public GlideRequest<Drawable> loadGeneric(Object model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  /**
   * Goes through asFile(); downloadOnlyFile goes through downloadOnly(). They are separate superclass paths.
   */
  public GlideRequest<File> asFile()
  {
    return (GlideRequest<File>) super.asFile();
  }

  public GlideRequest<File> downloadOnly(Object model)
  {
    // Forwards to download, which builds the download-only File request and loads model into it.
    return (GlideRequest<File>) super.download(model);
  }

  public GlideRequest<File> downloadOnlyFile()
  {
    return (GlideRequest<File>) super.downloadOnly();
  }

  // Library overrides that forward to the typed methods above.

  @Override
  protected void setRequestOptions(RequestOptions options) {
    // Keeps the stored defaults as GlideRequestOptions: any other options are copied onto a fresh
    // GlideRequestOptions through apply.
    if (options instanceof GlideRequestOptions) {
      super.setRequestOptions(options);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(options));
    }
  }

  @Override
  public GlideRequest<Drawable> load(Drawable drawable) {
    // Routed through loadDrawable and loadGeneric, which call super.load; having them call load
    // instead would recurse.
    return loadDrawable(drawable);
  }

  @Override
  public GlideRequest<Drawable> load(Object model) {
    return loadGeneric(model);
  }

  @Override
  public GlideRequest<File> downloadOnly() {
    return downloadOnlyFile();
  }
}
