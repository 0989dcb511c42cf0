package com.obdera.imageloadlib.options;

import android.content.Context;

import c.x;

import com.bumptech.glide.Glide;
import com.bumptech.glide.i;
import com.bumptech.glide.load.b.b.j;

import java.io.InputStream;

public class CustomGlideModule extends com.bumptech.glide.d.a_2 {

    private final static float CALCULATE_SCREEN = 2.0F;

    @Override
    public void a(Context context, com.bumptech.glide.e_2 builder) {

        // Disk cache is capped at 250 * 1024 * 1024 = 262,144,000 bytes (250 MB) under the
        // "imageCache" directory name.
        builder.a(new com.bumptech.glide.load.b.b.f(context, "imageCache", 250 * 1024 * 1024));

        // Apply options to the builder here.
        j calculator = new j.a_2(context)
                .a(CALCULATE_SCREEN).a();
        // The memory cache size comes from the calculator, sized from screen data scaled by
        // CALCULATE_SCREEN (2.0).
        int memoryCacheSize = calculator.a();
        builder.a(new com.bumptech.glide.load.b.b.h(memoryCacheSize));
    }

    @Override
    public void a(Context context, Glide glide, i registry) {
        super.a(context, glide, registry);

        // Glide's network requests go through this client, so every image request passes
        // ImageHttpInterceptor.
        x.a_2 builder = new x.a_2();
        builder.a(new ImageHttpInterceptor());
        Class modelClass = com.bumptech.glide.load.c.g.class;
        Class dataClass = InputStream.class;
        x client = builder.a();
        registry.b(modelClass, dataClass, new com.bumptech.glide.integration.okhttp3.c_2.a_2(client));
    }

    @Override
    public boolean c() {
        // Returning false here opts out of manifest-based module parsing, so only the settings in
        // this class apply.
        return false;
    }
}
