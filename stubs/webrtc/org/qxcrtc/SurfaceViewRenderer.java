// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private RendererCommon.RendererEvents events;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.events = rendererEvents;
    }

    public void release() {
        events = null;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setMirror(boolean mirror) {
    }

    /**
     * Frames are dropped and onFirstFrameRendered never fires, where WebRTC's renderer draws them.
     */
    @Override
    public void onFrame(VideoFrame frame) {
    }
}
