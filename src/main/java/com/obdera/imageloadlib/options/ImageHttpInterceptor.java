/*
 * OkHttp interceptor for image requests. It adds an image Accept header when none is set, passes
 * the request on, and logs any unsuccessful response before returning it unchanged.
 */
package com.obdera.imageloadlib.options;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Glide's network interceptor: asks for image content and logs image requests that fail, so a
 * broken image URL shows up in the log with its status code.
 */
public class ImageHttpInterceptor implements Interceptor {

    private static final String TAG = "ImageHttpInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A caller's own Accept header is kept.
        if (request.header("Accept") == null) {
            request = request.newBuilder().header("Accept", "image/webp,image/*,*/*;q=0.8").build();
        }
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            Log.w(TAG, "image request failed: " + response.code() + " " + request.url());
        }
        // A failed response is still returned, so the caller sees the error itself.
        return response;
    }
}
