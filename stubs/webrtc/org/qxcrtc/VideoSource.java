// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc;

public class VideoSource extends MediaSource {
    /**
     * Ignores every event and frame; WebRTC's observer feeds frames to its native source.
     */
    private final CapturerObserver observer = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
        }

        @Override
        public void onCapturerStopped() {
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
        }
    };

    public CapturerObserver getCapturerObserver() {
        return observer;
    }
}
