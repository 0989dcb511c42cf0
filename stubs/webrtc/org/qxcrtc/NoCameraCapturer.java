// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc;

import android.content.Context;

/**
 * Capturer of the stand-in: there is no camera, so capture reports an error and no frames.
 */
class NoCameraCapturer implements CameraVideoCapturer {
    private final String name;
    private final CameraEventsHandler events;
    private CapturerObserver observer;

    NoCameraCapturer(String name, CameraEventsHandler events) {
        this.name = name;
        this.events = events;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        this.observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (observer != null) {
            observer.onCapturerStarted(false);
        }
        if (events != null) {
            events.onCameraError("no camera: " + name);
        }
    }

    @Override
    public void stopCapture() {
        if (observer != null) {
            observer.onCapturerStopped();
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchError("no camera");
        }
    }
}
