/*
 * Center-crops each bitmap to the requested size, then repaints it through a bitmap shader onto an
 * ARGB_8888 bitmap of equal size. It draws a rounded rectangle, then a plain rectangle over the
 * lower region. The radius is fixed in pixels at construction, from a dp value and the system
 * display density.
 */
package com.obdera.ruidalawmaster.app.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {
  /**
   * Corner radius in pixels for this instance.
   */
  private float radius;

  public RoundedCornersTransform() {
    // The default radius is 8 dp.
    this(8);
  }

  public RoundedCornersTransform(int dp) {
    super();
    // Uses the system density rather than an activity's: with density 2.0 and the default 8 dp,
    // the radius becomes 16 pixels.
    float density = Resources.getSystem().getDisplayMetrics().density;
    this.radius = density * dp;
  }

  @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    // Cropping comes first, so the shapes drawn later cover exactly outWidth by outHeight.
    return roundedCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
  }

  private Bitmap roundedCrop(BitmapPool pool, Bitmap source) {
    // A null crop passes through as null.
    if (source == null) return null;
    Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    // ARGB_8888 has an alpha channel, so the pixels outside the rounded corners can be
    // transparent.
    if (result == null) {
      result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }
    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    // The shader maps source pixels at the same coordinates, so the shapes drawn below show the
    // image itself rather than a flat color.
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
    canvas.drawRoundRect(rectF, radius, radius, paint);
    // 覆盖下方区域，使下方两个角为直角，只保留上方两个圆角
    canvas.drawRect(new RectF(0, 100, source.getWidth(), source.getHeight()), paint);
    return result;
  }

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {

  }
}
