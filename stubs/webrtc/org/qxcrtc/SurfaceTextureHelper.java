// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc;

import org.qxcrtc.listener.OnTextureMatrixFilterListener;

public class SurfaceTextureHelper {
    private int frameRotation;
    private OnTextureMatrixFilterListener listener;

    private SurfaceTextureHelper() {
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        // No thread starts and no SurfaceTexture is created, both of which WebRTC's create does.
        return new SurfaceTextureHelper();
    }

    public void setFrameRotation(int rotation) {
        this.frameRotation = rotation;
    }

    public void setOnTextureMatrixFilterListener(OnTextureMatrixFilterListener listener) {
        this.listener = listener;
    }

    public void dispose() {
    }
}
