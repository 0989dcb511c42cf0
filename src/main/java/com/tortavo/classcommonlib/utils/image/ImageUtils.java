/*
 * Static helpers that start a Glide load into an ImageView from a URL string, a resource id or a
 * Bitmap, optionally decoding as RGB_565 or cropping the result to a circle. Each method ties the
 * request to the view's own context and returns silently when the view is null, so callers need no
 * null check first.
 */
package com.tortavo.classcommonlib.utils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into image views with Glide.
 */
public class ImageUtils {

    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // Glide.with on the view's context binds the request to that context's lifecycle, and into
        // replaces any earlier load on the same view.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImage(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public static void loadImage(ImageView imageView, android.graphics.Bitmap bitmap) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(bitmap).into(imageView);
    }

    /**
     * Loads a large local image decoded as RGB_565 to save memory.
     */
    public static void loadImage565(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(resId)
                .apply(new RequestOptions().format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565))
                .into(imageView);
    }

    public static void loadCircleImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // circleCropTransform crops the decoded image to a circle before it is set, so the view
        // shows a round image whatever the source shape.
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
