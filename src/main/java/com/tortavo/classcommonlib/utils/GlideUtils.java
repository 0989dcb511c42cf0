/*
 * One shared RequestOptions: DiskCacheStrategy.ALL caches both source and transformed images on
 * disk, and dontAnimate drops the fade on load.
 */
package com.tortavo.classcommonlib.utils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shared Glide options of the class SDK.
 */
public class GlideUtils {

    public static final RequestOptions OPTIONS = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
}
