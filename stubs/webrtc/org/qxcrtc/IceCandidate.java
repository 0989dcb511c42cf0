// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }
}
