// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc;

/**
 * No pixel buffer or timestamp, unlike WebRTC's VideoFrame.
 */
public class VideoFrame {
    private final int width;
    private final int height;
    private final int rotation;

    public VideoFrame(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }

    public int getRotation() {
        return rotation;
    }
}
