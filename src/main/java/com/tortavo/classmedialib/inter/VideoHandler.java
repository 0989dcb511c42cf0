/*
 * Engine events arrive here through no-op defaults; JRtcVideoEngine calls them from its client
 * listener on whatever thread the client reports on.
 */
package com.tortavo.classmedialib.inter;

/**
 * Callbacks of a {@link VideoEngine}; override the ones needed.
 */
public abstract class VideoHandler {

    public void onConnectSuccess() {
    }

    public void onConnectError(int code, String msg) {
    }

    public void onMediaSuccess(String uid) {
    }

    public void onMediaFailure(String uid) {
    }

    public void onUserOnLine(String userId) {
    }

    /**
     * JRtcVideoEngine always passes 0 as reason.
     */
    public void onUserOffline(String userId, int reason) {
    }
}
