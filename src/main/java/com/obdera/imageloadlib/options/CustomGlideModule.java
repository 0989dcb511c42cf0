/*
 * Configures Glide for the app's image loading. applyOptions gives Glide a 250 MiB disk cache in
 * internal storage and an LRU memory cache sized by MemorySizeCalculator for two screens of
 * images. registerComponents replaces Glide's loader for GlideUrl models with one backed by an
 * OkHttp client that carries ImageHttpInterceptor. Manifest module parsing is switched off, so
 * this annotated module is what configures Glide.
 */
package com.obdera.imageloadlib.options;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import java.io.InputStream;

@com.bumptech.glide.annotation.GlideModule
public class CustomGlideModule extends com.bumptech.glide.module.AppGlideModule {

    private final static float CALCULATE_SCREEN = 2.0F;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // The cache lives in the folder "imageCache" and is capped at 250 * 1024 * 1024 =
        // 262,144,000 bytes.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "imageCache", 250 * 1024 * 1024));

        // Apply options to the builder here.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(CALCULATE_SCREEN).build();
        // The calculator bases the size on the screen's pixel count times CALCULATE_SCREEN (2.0),
        // within the memory limits it applies itself.
        int memoryCacheSize = calculator.getMemoryCacheSize();
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(memoryCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ImageHttpInterceptor());
        Class modelClass = com.bumptech.glide.load.model.GlideUrl.class;
        Class dataClass = InputStream.class;
        OkHttpClient client = builder.build();
        // Because replace is used rather than append, every GlideUrl load goes through this client
        // and its interceptor.
        registry.replace(modelClass, dataClass, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
