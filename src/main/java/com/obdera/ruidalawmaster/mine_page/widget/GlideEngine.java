/*
 * Image loader that the picture-selector library calls through its ImageEngine interface; every
 * method hands the URL to Glide. One shared instance comes from createGlideEngine. Folder and grid
 * thumbnails are decoded at fixed small sizes. The preview path loads a full bitmap into a
 * CustomTarget and decides per picture whether the plain ImageView or the
 * SubsamplingScaleImageView shows it. It reports the start and end of loading to the optional
 * callback.
 */
package com.obdera.ruidalawmaster.mine_page.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the pictures of the picture selector with Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * The engine holds no state besides this field, so every caller shares one loader.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The first check avoids the lock in the common case. The second, inside the lock, ensures
        // that two threads racing on first use still create only one instance.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so the request is
        // dropped when the activity or fragment is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Long pictures go to the subsampling view, others to the plain image view.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap with a CustomTarget hands over the decoded Bitmap itself. The code needs it to
        // read the width and height before choosing a view.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the loading state is hidden. Neither view is touched, so
                // whatever they showed before stays.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // A picture counts as long when its height is more than three times its width. For
                // example, 1000x3001 is long and 1000x3000 is not.
                boolean longImage = resource.getWidth() > 0 && resource.getHeight() > resource.getWidth() * 3;
                // Without a long view, even a long picture falls back to the plain ImageView.
                if (longImage && longImageView != null) {
                    longImageView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // A double-tap zoom animates over 100 ms.
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    if (longImageView != null) {
                        // The long view is hidden here because the same pair of views may have
                        // shown a long picture before.
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded at 180x180 and grid cells at 200x200, both center-cropped, so
        // thumbnails never hold full-size bitmaps.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
