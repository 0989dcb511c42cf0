/*
 * Declares app-wide Glide request options for Glide's annotation processor, which turns each
 * @GlideOption method into a method on the generated request types.
 */
package com.obdera.ruidalawmaster.app.glide;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The app's own Glide option extension; GlideRequestOptions.customize() applies it.
 */
@GlideExtension
public final class AppGlideExtension {

    /**
     * The class holds only static option methods, so it is never instantiated.
     */
    private AppGlideExtension() {
    }

    /**
     * Hook for app-wide request options. The app sets none beyond Glide's defaults, so the options
     * come back as given and callers may cast the result back to their own type.
     */
    @GlideOption
    public static BaseRequestOptions<?> customize(BaseRequestOptions<?> options) {
        return options;
    }
}
