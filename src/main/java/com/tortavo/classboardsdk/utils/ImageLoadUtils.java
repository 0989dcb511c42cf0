/*
 * Loads an image with Glide only to learn its pixel size and reports it through OnImageLoadSize.
 * On success it reports the bitmap's width and height with isSuccess true. On failure it reports a
 * fixed 1200x675 with isSuccess false.
 */
package com.tortavo.classboardsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tortavo.classcommonlib.ui.UIUtils;

public class ImageLoadUtils {

    public static void onLoadSize(Context context, String url, final OnImageLoadSize onImageLoadSize) {
        // context is cast to Activity, so any other Context type throws ClassCastException. A
        // destroyed Activity returns with no callback at all.
        if(UIUtils.isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        if(onImageLoadSize != null)
                            onImageLoadSize.onSize(1200, 675, false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false passes the bitmap on to the CustomTarget below, where
                        // the size is read.
                        return false;
                    }
                })
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if(onImageLoadSize != null)
                            onImageLoadSize.onSize(resource.getWidth(), resource.getHeight(), true);
                        // The bitmap is recycled right after onSize returns, so only its width and
                        // height leave this method.
                        resource.recycle();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    public interface OnImageLoadSize {
        void onSize(int w, int h, boolean isSuccess);
    }
}
