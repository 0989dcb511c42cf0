package com.obdera.ruidalawmaster.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.l;
import com.bumptech.glide.manager.r;
import com.bumptech.glide.n;
import com.bumptech.glide.o;

import java.io.File;
import java.net.URL;

/**
 * Request manager that gives back GlideRequest instead of the library's n, so typed chaining
 * starts here.
 */
public class GlideRequests extends o {
  public GlideRequests(com.bumptech.glide.c_2 manager, l lifecycle, r treeNode,
      Context context)
  {
    super(manager, lifecycle, treeNode, context);
  }

  public <ResourceType> GlideRequest<ResourceType> as(
      Class<ResourceType> resourceClass) {
    // The fields a and b come from o and are passed in the order the GlideRequest constructor
    // expects: a, then this manager, then the class, then b.
    return new GlideRequest<>(a, this, resourceClass, b);
  }

  /**
   * Synchronized, presumably so a change to the default options isn't mixed up with another
   * thread's change.
   */
  public synchronized GlideRequests applyDefaultOptions(
      com.bumptech.glide.f.i options) {
    return (GlideRequests) super.b(options);
  }

  public synchronized GlideRequests setDefaultOptions(
      com.bumptech.glide.f.i options) {
    return (GlideRequests) super.c(options);
  }

  public GlideRequests addDefaultListener(com.bumptech.glide.f.h_2<Object> listener){
    return (GlideRequests) super.a(listener);
  }

  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.h();
  }

  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.i();
  }

  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.j();
  }

  /**
   * Like every load overload here, this returns a Drawable-typed request.
   */
  public GlideRequest<Drawable> load(Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.b(bitmap);
  }

  /**
   * Named loadDrawable, not load, yet it still maps to the same b(Drawable) overload.
   */
  public GlideRequest<Drawable> loadDrawable(Drawable drawable) {
    return (GlideRequest<Drawable>) super.b(drawable);
  }

  public GlideRequest<Drawable> load(String string) {
    return (GlideRequest<Drawable>) super.b(string);
  }

  public GlideRequest<Drawable> load(Uri uri) {
    return (GlideRequest<Drawable>) super.b(uri);
  }

  public GlideRequest<Drawable> load(File file) {
    return (GlideRequest<Drawable>) super.b(file);
  }

  public GlideRequest<Drawable> load(Integer resourceId) {
    return (GlideRequest<Drawable>) super.b(resourceId);
  }

  @Deprecated
  public GlideRequest<Drawable> load(URL url) {
    return (GlideRequest<Drawable>) super.b(url);
  }

  public GlideRequest<Drawable> load(byte[] model) {
    return (GlideRequest<Drawable>) super.b(model);
  }

  public GlideRequest<Drawable> loadGeneric(Object model) {
    return (GlideRequest<Drawable>) super.b(model);
  }

  /**
   * Goes through k(); downloadOnlyFile goes through l(). They are separate superclass paths.
   */
  public GlideRequest<File> asFile()
  {
    return (GlideRequest<File>) super.k();
  }

  public GlideRequest<File> downloadOnly(Object model)
  {
    return (GlideRequest<File>) super.c(model);
  }

  public GlideRequest<File> downloadOnlyFile()
  {
    return (GlideRequest<File>) super.l();
  }

  /**
   * Makes sure the stored options are always a GlideRequestOptions: other option objects are
   * copied into a new one first, so later code that casts them won't fail.
   */
  @Override
  protected void a(com.bumptech.glide.f.i options) {
    if (options instanceof GlideRequestOptions) {
      super.a(options);
    } else {
      super.a(new GlideRequestOptions().a(options));
    }
  }

  // Library overrides that forward to the typed methods above.

  @Override
  public n a(Class resourceClass) {
    return as(resourceClass);
  }

  @Override
  public o a(com.bumptech.glide.f.h_2 listener) {
    return addDefaultListener(listener);
  }

  @Override
  public Object a(Bitmap bitmap) {
    return load(bitmap);
  }

  @Override
  public Object a(Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  public Object a(Uri uri) {
    return load(uri);
  }

  @Override
  public Object a(File file) {
    return load(file);
  }

  @Override
  public Object a(Integer resourceId) {
    return load(resourceId);
  }

  @Override
  public Object a(Object model) {
    return loadGeneric(model);
  }

  @Override
  public Object a(String string) {
    return load(string);
  }

  @Override
  @Deprecated
  public Object a(URL url) {
    return load(url);
  }

  @Override
  public Object a(byte[] model) {
    return load(model);
  }

  @Override
  public n b(Bitmap bitmap) {
    return load(bitmap);
  }

  @Override
  public n b(Drawable drawable) {
    return loadDrawable(drawable);
  }

  @Override
  public n b(Uri uri) {
    return load(uri);
  }

  @Override
  public n b(File file) {
    return load(file);
  }

  @Override
  public n b(Integer resourceId) {
    return load(resourceId);
  }

  @Override
  public n b(Object model) {
    return loadGeneric(model);
  }

  @Override
  public n b(String string) {
    return load(string);
  }

  @Override
  @Deprecated
  public n b(URL url) {
    return load(url);
  }

  @Override
  public n b(byte[] model) {
    return load(model);
  }

  @Override
  public o b(com.bumptech.glide.f.i options) {
    return applyDefaultOptions(options);
  }

  @Override
  public n c(Object model) {
    return downloadOnly(model);
  }

  @Override
  public o c(com.bumptech.glide.f.i options) {
    return setDefaultOptions(options);
  }

  @Override
  public n h() {
    return asBitmap();
  }

  @Override
  public n i() {
    return asGif();
  }

  @Override
  public n j() {
    return asDrawable();
  }

  @Override
  public n k() {
    return asFile();
  }

  @Override
  public n l() {
    return downloadOnlyFile();
  }
}
