// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
