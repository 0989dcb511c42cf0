// Stand-in for WebRTC (org.webrtc, renamed org.qxcrtc; not served, native): same API, no media device and no network; peers report failure.
package org.qxcrtc;

public class Camera1Enumerator implements CameraEnumerator {
    public Camera1Enumerator() {
    }

    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        int n = android.hardware.Camera.getNumberOfCameras();
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            names[i] = "Camera " + i;
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        // Front means the name ends in 1 here, not the facing the camera reports, as WebRTC uses.
        return deviceName != null && deviceName.endsWith("1");
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return !isFrontFacing(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new NoCameraCapturer(deviceName, eventsHandler);
    }
}
