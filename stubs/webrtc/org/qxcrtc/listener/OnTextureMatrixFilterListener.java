// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc.listener;

import android.graphics.Matrix;

/**
 * Lets the app adjust the texture transform of each captured frame.
 */
public interface OnTextureMatrixFilterListener {
    void filterMatrix(Matrix matrix);
}
