/*
 * Crops the source bitmap to the target's aspect ratio around its centre, then paints that crop
 * through a shader into a pooled bitmap as a rounded rectangle. The radius is given in target
 * pixels and is rescaled to crop pixels before drawing. Corners whose flag is false are then
 * painted over with plain squares, so setRoundedCorners has to be called before Glide applies the
 * transformation. equals and updateDiskCacheKey both take in the radius and all four flags.
 */
package com.obdera.ruidalawmaster.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;

import java.security.MessageDigest;

/**
 * Glide 自定义圆角变换
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {
    // 圆角半径
    private float radius;
    // 注入BitmapPool 方便 Glide 缓存图片
    private BitmapPool bitmapPool;
    /**
     * All four flags start false, which leaves every corner square until setRoundedCorners turns
     * some on.
     */
    private boolean roundTopLeft;
    private boolean roundTopRight;
    private boolean roundBottomLeft;
    private boolean roundBottomRight;

    public void setRoundedCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
    }

    /**
     * 自定义圆角变换
     *
     * @param context 上下文
     * @param radius  圆角半径
     */
    public RoundedCornersTransformation(Context context, float radius) {
        // Output bitmaps are taken from Glide's shared pool, and the returned resource hands them
        // back to it.
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width;
        int height;
        // The ratios divide by outWidth and outHeight, so both are expected to be positive. A wide
        // target takes the full source width first: a 400x300 source with a 200x100 target gives
        // width 400 and height 400 * 0.5 = 200.
        if (outWidth > outHeight) {
            width = source.getWidth();
            height = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            // If the full width would need more rows than the source has, the crop takes the full
            // height and derives the width instead, which then always fits inside the source
            // width.
            if (height > source.getHeight()) {
                height = source.getHeight();
                width = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            height = source.getHeight();
            width = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            if (width > source.getWidth()) {
                width = source.getWidth();
                height = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // Square target: the side is the shorter source dimension, so the crop fits inside
            // the source.
            width = Math.min(source.getWidth(), source.getHeight());
            height = width;
        }
        // Scales the radius by crop height over target height: in the 400x300 example the crop has
        // 200 rows for a 100-row target, so a radius of 10 becomes 20.
        float radius = this.radius * (height / (float) outHeight);
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        // 如果在 BitmapPool 找不到可替用的 bitmap 就手动创建一个
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // 计算需要截取的部分的坐标和宽高
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;

        // Shifting the shader by (-x, -y) makes canvas point (0, 0) sample source pixel (x, y);
        // with no offset the default matrix already lines them up.
        if (x != 0 || y != 0) {
            // 对图片截取
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // The rectangle spans the whole output bitmap, so only the four rounded corners are left
        // unpainted by this call.
        canvas.drawRoundRect(rectF, radius, radius, paint);


        //四个角的直角是否需要加圆角
        if (!roundTopLeft) {
            //左上角为直角
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        // Each disabled corner is refilled with a radius-by-radius square drawn with the same
        // shader paint, so source pixels show there and the corner ends square.
        if (!roundTopRight) {
            //右上角为直角
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!roundBottomLeft) {
            //左下角为直角
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!roundBottomRight) {
            //右下角为直角
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wrapping with the pool lets Glide put the output bitmap back into the pool when the
        // resource is released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public boolean equals(Object o) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return Float.compare(radius, other.radius) == 0
                && roundTopLeft == other.roundTopLeft
                && roundTopRight == other.roundTopRight
                && roundBottomLeft == other.roundBottomLeft
                && roundBottomRight == other.roundBottomRight;
    }

    @Override
    public int hashCode() {
        // The hash comes only from the string NetworkUtils.getKey() returns, not from the radius
        // or the corner flags.
        return NetworkUtils.getKey().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Radius and flags are appended to that key and written as bytes in Glide's key charset,
        // so each combination gets its own disk cache key.
        messageDigest.update((NetworkUtils.getKey() + radius + roundTopLeft + roundTopRight
                + roundBottomLeft + roundBottomRight).getBytes(com.bumptech.glide.load.Key.CHARSET));
    }
}
