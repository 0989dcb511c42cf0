/*
 * Shows a live camera preview and passes each NV21 preview frame to a listener, together with the
 * size the camera actually applied. Opening the camera needs both a request from startCamera and
 * an existing surface. Whichever of startCamera and surfaceCreated comes second calls openCamera,
 * so their order doesn't matter. Losing the surface or calling stopCamera releases the camera. A
 * later surfaceCreated reopens it only while the request flag is still set.
 */
package com.talrebex.jmedia.laifeng.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrebex.jmedia.laifeng.configuration.CameraConfiguration;
import com.talrebex.jmedia.laifeng.util.DebugLog;

import java.io.IOException;
import java.util.List;

/**
 * Camera preview for live pushing: a SurfaceView showing the camera, an optional name label, and
 * a callback that receives every preview frame (NV21) for encoding.
 */
public class CameraLivingView extends FrameLayout implements SurfaceHolder.Callback {

    public interface PreviewFrameListener {
        void onPreviewFrame(byte[] nv21, int width, int height);
    }

    private static final String TAG = "CameraLivingView";

    private final SurfaceView surfaceView;
    private final TextView nameView;
    private Camera camera;
    /**
     * Holds the defaults until setConfiguration replaces them. Its facing, width and height are
     * read only inside openCamera, so a change takes effect on the next open.
     */
    private CameraConfiguration configuration = CameraConfiguration.createDefault();
    private PreviewFrameListener frameListener;
    /**
     * Follows the SurfaceHolder lifecycle. The camera is opened only while this is true.
     */
    private boolean surfaceReady;
    /**
     * Records the caller's wish to preview. It stays set through surface loss, so the camera comes
     * back when the surface is recreated.
     */
    private boolean previewRequested;
    /**
     * Read back from the camera after setParameters, so it can differ from the configured size.
     * closeCamera doesn't reset it, so it keeps the last open's values.
     */
    private int previewWidth;
    private int previewHeight;

    public CameraLivingView(Context context) {
        this(context, null);
    }

    public CameraLivingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraLivingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setVisibility(GONE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        // Without this registration surfaceReady never becomes true and the camera is never
        // opened.
        surfaceView.getHolder().addCallback(this);
    }

    public void setShowName(boolean show) {
        nameView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /**
     * A null argument keeps the current configuration.
     */
    public void setConfiguration(CameraConfiguration configuration) {
        if (configuration != null) {
            this.configuration = configuration;
        }
    }

    public void setPreviewFrameListener(PreviewFrameListener listener) {
        this.frameListener = listener;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /**
     * True from a successful Camera.open until closeCamera. A failed setup leaves it false because
     * the catch block closes the camera.
     */
    public boolean isPreviewing() {
        return camera != null;
    }

    /**
     * Opens the camera; the preview starts as soon as the surface exists.
     */
    public void startCamera() {
        previewRequested = true;
        if (surfaceReady) {
            openCamera();
        }
    }

    public void stopCamera() {
        previewRequested = false;
        closeCamera();
    }

    public void release() {
        stopCamera();
        // Runs after stopCamera, so a later startCamera still previews but delivers frames to no
        // listener until a new one is set.
        frameListener = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (previewRequested) {
            openCamera();
        }
    }

    /**
     * Size changes are ignored, because the preview size is fixed when the camera opens.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview display is bound to this surface, so the camera must go with it.
        // previewRequested stays set so that surfaceCreated reopens the camera.
        surfaceReady = false;
        closeCamera();
    }

    private void openCamera() {
        // Prevents a second open, for example when startCamera is called twice while the surface
        // exists.
        if (camera != null) {
            return;
        }
        try {
            int cameraId = findCamera(configuration.facing == CameraConfiguration.Facing.FRONT
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
            // Falls back to the no-argument Camera.open when findCamera returns -1 because no
            // camera has the wanted facing.
            camera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters params = camera.getParameters();
            // When the supported list is null or empty, chooseSize returns null and the camera
            // keeps its current preview size.
            Camera.Size size = chooseSize(params.getSupportedPreviewSizes(), configuration.width, configuration.height);
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
            }
            params.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(params);
            // The callback reports these read-back values so the listener can size the NV21 buffer
            // correctly.
            Camera.Size actual = camera.getParameters().getPreviewSize();
            previewWidth = actual.width;
            previewHeight = actual.height;
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    // Reads the field once, so a release on another thread that sets it to null
                    // between the check and the call can't lead to a null call.
                    PreviewFrameListener l = frameListener;
                    if (l != null && data != null) {
                        l.onPreviewFrame(data, previewWidth, previewHeight);
                    }
                }
            });
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            DebugLog.error(TAG, "open camera failed: " + e.getMessage());
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            try {
                // The callback is cleared first so no frame arrives during or after release.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (RuntimeException e) {
                DebugLog.error(TAG, "close camera failed: " + e.getMessage());
            }
            // Reset even when release threw, so the next openCamera isn't blocked by the guard.
            camera = null;
        }
    }

    /**
     * Scans ids from 0 upward and returns the first camera with the given facing.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private static Camera.Size chooseSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // The first size always beats the MAX_VALUE start, and the strict less-than keeps the
        // earlier entry on a tie.
        Camera.Size best = sizes.get(0);
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            // Compares pixel counts in long arithmetic so large products can't overflow int. For a
            // 1280x720 target (921600 pixels), 1280x960 differs by 307200, 640x480 by 614400 and
            // 1920x1080 by 1152000, so 1280x960 wins.
            long diff = Math.abs((long) s.width * s.height - (long) width * height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = s;
            }
        }
        return best;
    }
}
