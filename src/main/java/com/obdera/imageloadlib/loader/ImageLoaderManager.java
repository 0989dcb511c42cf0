/*
 * Builds Glide's singleton early on the configured context and fails fast if no context has been
 * set.
 */
package com.obdera.imageloadlib.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.obdera.dlconfig.config.ConfigManager;

/**
 * Sets up the image loader (Glide with the app's CustomGlideModule) on the shared configuration's
 * context, so the first picture shown does not wait for it. ConfigManager.init must have run.
 */
public class ImageLoaderManager {

    private ImageLoaderManager() {
    }

    public static void init() {
        Context context = ConfigManager.getContext();
        if (context == null) {
            throw new IllegalStateException("ConfigManager.init has not been called");
        }
        // The first call builds and caches the instance; later calls return the same one.
        Glide.get(context);
    }
}
