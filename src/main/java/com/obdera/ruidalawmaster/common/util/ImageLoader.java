/*
 * Routes image loads for a view. The three ImageView methods all hand off to ImageUtils2.loadImage
 * with the same arguments. loadBackground uses Glide directly with a custom view target, so the
 * image becomes the view's background rather than image content. The default resource goes on
 * first, so the view is never left bare while the request runs.
 */
package com.obdera.ruidalawmaster.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading for views: into an ImageView, or as a view's background.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    public static void load(Context context, ImageView imageView, String url, int defaultImg) {
        ImageUtils2.loadImage(context, imageView, url, defaultImg);
    }

    /**
     * Takes the context from the view itself, so a null view is skipped here rather than
     * dereferenced. The context-taking overloads pass the view through unchecked.
     */
    public static void load(ImageView imageView, String url, int defaultImg) {
        if (imageView != null) {
            ImageUtils2.loadImage(imageView.getContext(), imageView, url, defaultImg);
        }
    }

    public static void loadImage(Context context, ImageView imageView, String url, int defaultImg) {
        ImageUtils2.loadImage(context, imageView, url, defaultImg);
    }

    /** Loads the image as the view's background; the default drawable is shown until then and on failure. */
    public static void loadBackground(String url, View view, final int defaultImg) {
        if (view == null) {
            return;
        }
        view.setBackgroundResource(defaultImg);
        // CustomViewTarget ties the request to the view, so a later Glide load into the same view
        // replaces this one.
        Glide.with(view.getContext()).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                getView().setBackgroundResource(defaultImg);
            }

            // Called when Glide clears the request, for example when the view gets a new load, so
            // the view does not keep a drawable Glide no longer holds.
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                getView().setBackgroundResource(defaultImg);
            }
        });
    }
}
