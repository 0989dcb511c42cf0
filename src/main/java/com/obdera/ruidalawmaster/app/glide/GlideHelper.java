/*
 * Static shortcuts to Glide's singleton, caches and request managers, with no state of their own.
 * Each request-manager getter casts Glide.with's result to GlideRequests, so callers get the app's
 * typed request API.
 */
package com.obdera.ruidalawmaster.app.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.obdera.ruidalawmaster.base.BaseApplication;

import java.io.File;

public final class GlideHelper {
  private GlideHelper() { }

  /**
   * Returns Glide's default disk-cache folder under the app cache directory, or null when Glide
   * cannot get that directory.
   */
  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /**
   * The same as above, but for a sub-folder named cacheName.
   */
  public static File getPhotoCacheDirNamed(Context context, String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  public static Glide getGlide(Context context) {
    return Glide.get(context);
  }

  @Deprecated
  public static void initGlide(Glide glide) {
    // Replaces the Glide singleton with a prebuilt instance.
    Glide.init(glide);
  }

  public static void initGlideWithBuilder(Context context, GlideBuilder builder) {
    // Builds the singleton from the given builder, so it has to run before the first Glide.get or
    // Glide.with call to have any effect.
    Glide.init(context, builder);
  }

  public static void tearDown() {
    // This is a static method on Glide; behaviour is whatever it does, and the wrapper name is not
    // proof of it.
    Glide.tearDown();
  }

  public static void clearMemoryCache() {
    // Uses the application context, so it works without a caller context; Glide requires
    // clearMemory to be called on the main thread.
    Glide.get(BaseApplication.getInstance()).clearMemory();
  }

  public static GlideRequests getRequestManager(Context context) {
    // The cast throws ClassCastException if the RequestManager Glide returns is not a
    // GlideRequests.
    return (GlideRequests) Glide.with(context);
  }

  @Deprecated
  public static GlideRequests getRequestManagerForActivity(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests getRequestManagerForFragmentActivity(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  public static GlideRequests getRequestManagerForFragment(Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  @Deprecated
  public static GlideRequests getRequestManagerForFragmentLegacy(android.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  public static GlideRequests getRequestManagerForView(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
