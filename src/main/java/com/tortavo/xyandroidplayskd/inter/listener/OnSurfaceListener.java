/*
 * SurfaceTexture lifecycle callbacks for available, resized, updated and destroyed; the destroyed
 * callback returns a boolean to its caller. KooVideoPlayer starts preparing playback on the first
 * available surface.
 */
package com.tortavo.xyandroidplayskd.inter.listener;

import android.graphics.SurfaceTexture;

public interface OnSurfaceListener {
    void onSurfaceAvailable(SurfaceTexture surface);

    boolean onSurfaceDestroyed(SurfaceTexture surface);

    void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height);

    void onSurfaceUpdated(SurfaceTexture surface);
}
