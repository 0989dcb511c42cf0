/*
 * Ties one camera view to one RTMP sender. The Builder collects the context, view and sizes, and
 * apply pushes a preview configuration into the view. Turning the preview on registers a frame
 * listener that feeds every NV21 frame to pushFrame. pushFrame converts, scales and encodes frames
 * only while the sender reports publishing, creating the encoder lazily and rebuilding it when the
 * camera frame size changes. start, stop, reconfigure and release all drop the encoder, so the
 * next frame builds a fresh one. The many same-meaning methods are plain aliases that forward to
 * one implementation.
 */
package com.talrebex.jmedia.laifeng;

import android.app.Activity;
import android.content.Context;

import com.talrebex.jmedia.codec.AvcEncoder;
import com.talrebex.jmedia.laifeng.configuration.CameraConfiguration;
import com.talrebex.jmedia.laifeng.stream.sender.rtmp.RtmpSender;
import com.talrebex.jmedia.laifeng.ui.CameraLivingView;

/**
 * Camera live pushing: the camera preview of a {@link CameraLivingView} is encoded to H.264
 * ({@link AvcEncoder}) and published over RTMP ({@link RtmpSender}). Video only: the audio switch
 * is kept as state, no microphone track is sent.
 */
public class LiveHelper {

    /**
     * A fixed rate handed to the encoder; the camera's actual frame rate is never read.
     */
    private static final int DEFAULT_FPS = 15;

    private Context context;
    private CameraLivingView cameraView;
    /**
     * Preview and output sizes start at the configuration defaults and change only when a builder
     * supplies a positive width.
     */
    private int previewWidth = CameraConfiguration.DEFAULT_WIDTH;
    private int previewHeight = CameraConfiguration.DEFAULT_HEIGHT;
    private int videoWidth = CameraConfiguration.DEFAULT_WIDTH;
    private int videoHeight = CameraConfiguration.DEFAULT_HEIGHT;
    private int minBitrateKbps = 128;
    /**
     * Multiplied by 1000 for the encoder, so 512 gives 512000 bits per second.
     */
    private int maxBitrateKbps = 512;
    private CameraConfiguration.Orientation orientation = CameraConfiguration.Orientation.LANDSCAPE;

    private final RtmpSender sender = new RtmpSender();
    private AvcEncoder encoder;
    /**
     * The camera frame size the current encoder was built for; a different incoming size triggers
     * a rebuild.
     */
    private int encoderWidth;
    private int encoderHeight;
    private String url;
    private boolean previewEnabled;
    private boolean beautyEnabled;
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;

    private LiveHelper(Builder builder) {
        apply(builder);
    }

    /**
     * Each builder value overrides the current one only when set: a null context or view, or a
     * width of 0 or less, keeps what is there. Height follows width, so a positive width with
     * height 0 still replaces both. The view is reconfigured even when the builder changed
     * nothing.
     */
    private void apply(Builder builder) {
        if (builder.context != null) {
            context = builder.context;
        }
        if (builder.cameraView != null) {
            cameraView = builder.cameraView;
        }
        if (builder.previewWidth > 0) {
            previewWidth = builder.previewWidth;
            previewHeight = builder.previewHeight;
        }
        if (builder.videoWidth > 0) {
            videoWidth = builder.videoWidth;
            videoHeight = builder.videoHeight;
        }
        // Orientation comes from the field, which only reconfigure changes; the builder has no
        // orientation setter.
        if (cameraView != null) {
            cameraView.setConfiguration(new CameraConfiguration.Builder()
                    .setPreview(previewWidth, previewHeight)
                    .setOrientation(orientation)
                    .build());
        }
    }

    public Context getContext() {
        return context;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public CameraConfiguration.Orientation getOrientation() {
        return orientation;
    }

    /**
     * Applies new sizes and bit rates (kbps) and restarts the preview with them; a running stream
     * continues on the new settings.
     */
    public void reconfigure(Builder builder, int minBitrateKbps, int maxBitrateKbps, CameraConfiguration.Orientation orientation) {
        this.minBitrateKbps = minBitrateKbps;
        this.maxBitrateKbps = maxBitrateKbps;
        // A null orientation keeps the current one.
        if (orientation != null) {
            this.orientation = orientation;
        }
        // The camera is stopped before apply, so a restart uses the new preview size; the saved
        // flag decides whether it restarts at all.
        boolean wasPreviewing = previewEnabled;
        if (cameraView != null) {
            cameraView.stopCamera();
        }
        apply(builder);
        // Dropping the encoder makes the next published frame build one with the new video size
        // and bit rate.
        releaseEncoder();
        if (wasPreviewing) {
            setPreviewEnabled(true);
        }
    }

    public int getMinBitrateKbps() {
        return minBitrateKbps;
    }

    public int getMaxBitrateKbps() {
        return maxBitrateKbps;
    }

    public void setPreviewEnabled(boolean enabled) {
        // Recorded even without a view, so a later start sees the flag set and does not try to
        // enable the preview again.
        previewEnabled = enabled;
        if (cameraView == null) {
            return;
        }
        if (enabled) {
            // A new listener replaces any old one each time the preview is enabled. Disabling
            // stops the camera but leaves the listener in place, unlike release.
            cameraView.setPreviewFrameListener(new CameraLivingView.PreviewFrameListener() {
                @Override
                public void onPreviewFrame(byte[] nv21, int width, int height) {
                    pushFrame(nv21, width, height);
                }
            });
            cameraView.startCamera();
        } else {
            cameraView.stopCamera();
        }
    }

    /**
     * Kept as state for the UI switch; frames are pushed as the camera delivers them.
     */
    public void setBeautyEnabled(boolean enabled) {
        beautyEnabled = enabled;
    }

    public boolean isBeautyEnabled() {
        return beautyEnabled;
    }

    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setSenderListener(RtmpSender.OnSenderListener listener) {
        // The listener belongs to the single sender, which lives as long as this helper does.
        sender.setSenderListener(listener);
    }

    public void setConnectListener(RtmpSender.OnSenderListener listener) {
        setSenderListener(listener);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRtmpUrl(String url) {
        setUrl(url);
    }

    /**
     * Starts publishing to the url set before; the camera preview is turned on if it is off.
     */
    public void start() {
        // Without a url nothing happens, not even the preview.
        if (url == null) {
            return;
        }
        if (!previewEnabled) {
            setPreviewEnabled(true);
        }
        // Any encoder from an earlier session is dropped, so the new stream begins with a freshly
        // configured one.
        releaseEncoder();
        sender.start(url);
    }

    public void startStream() {
        start();
    }

    public void stop() {
        // The camera keeps running; only the stream and the encoder stop.
        sender.stop();
        releaseEncoder();
    }

    public void stopStream() {
        stop();
    }

    /**
     * Stops publishing and forgets the url; the preview stays as it is.
     */
    public void reset() {
        stop();
        url = null;
    }

    public void release() {
        // The listener is cleared before the camera stops, so no later frame reaches pushFrame.
        // The url is kept, so start can publish again and will turn the preview back on.
        stop();
        if (cameraView != null) {
            cameraView.setPreviewFrameListener(null);
            cameraView.stopCamera();
        }
        previewEnabled = false;
    }

    public boolean isLiving() {
        // The sender can be running before publishing begins; frames are encoded only once
        // isPublishing is true.
        return sender.isRunning();
    }

    public boolean isStreaming() {
        return isLiving();
    }

    public boolean isPublishing() {
        return sender.isPublishing();
    }

    public boolean isRecording() {
        return isPublishing();
    }

    private void pushFrame(byte[] nv21, int width, int height) {
        // Frames that arrive while connecting or after stop are dropped rather than queued.
        if (!videoEnabled || !sender.isPublishing()) {
            return;
        }
        // Example: frames switch from 1280x720 to 640x480, so the old encoder is released and a
        // new one configured. It still targets videoWidth x videoHeight, because the scaling below
        // always produces that size.
        if (encoder == null || encoderWidth != width || encoderHeight != height) {
            releaseEncoder();
            encoder = new AvcEncoder(sender);
            encoder.configure(videoWidth, videoHeight, maxBitrateKbps * 1000, DEFAULT_FPS);
            encoderWidth = width;
            encoderHeight = height;
        }
        // Order matters: conversion to I420 first, then scaling from the camera size to the video
        // size, then encoding.
        encoder.encodeFrame(scaleI420(nv21ToI420(nv21, width, height), width, height, videoWidth, videoHeight));
    }

    private void releaseEncoder() {
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
    }

    /**
     * NV21 (Y, then interleaved V/U) to I420 (Y, then all U, then all V), the input the encoder
     * expects.
     */
    static byte[] nv21ToI420(byte[] nv21, int width, int height) {
        // Example with a 4x2 frame: ySize 8, quarter 2, output 12 bytes. The chroma bytes V0 U0 V1
        // U1 at 8 to 11 become U0 U1 at 8 to 9 and V0 V1 at 10 to 11.
        int ySize = width * height;
        int quarter = ySize / 4;
        byte[] out = new byte[ySize * 3 / 2];
        System.arraycopy(nv21, 0, out, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            out[ySize + i] = nv21[ySize + 2 * i + 1];
            out[ySize + quarter + i] = nv21[ySize + 2 * i];
        }
        return out;
    }

    private static byte[] scaleI420(byte[] src, int srcW, int srcH, int dstW, int dstH) {
        // When the sizes match, the input array itself is returned, not a copy.
        if (srcW == dstW && srcH == dstH) {
            return src;
        }
        int srcY = srcW * srcH;
        int dstY = dstW * dstH;
        byte[] out = new byte[dstY * 3 / 2];
        scalePlane(src, 0, srcW, srcH, out, 0, dstW, dstH);
        // The U and then V planes, each a quarter of the Y size, follow Y directly in both arrays,
        // so their offsets are the Y size and one and a quarter Y sizes.
        scalePlane(src, srcY, srcW / 2, srcH / 2, out, dstY, dstW / 2, dstH / 2);
        scalePlane(src, srcY + srcY / 4, srcW / 2, srcH / 2, out, dstY + dstY / 4, dstW / 2, dstH / 2);
        return out;
    }

    /**
     * Nearest neighbour: each output pixel copies the source pixel at the proportionally scaled
     * row and column, with no filtering. Example: scaling a 1280-wide row to 640, output x 3 reads
     * source x 6, from 3*1280/640.
     */
    private static void scalePlane(byte[] src, int srcOff, int srcW, int srcH, byte[] dst, int dstOff, int dstW, int dstH) {
        for (int y = 0; y < dstH; y++) {
            int sy = y * srcH / dstH;
            for (int x = 0; x < dstW; x++) {
                dst[dstOff + y * dstW + x] = src[srcOff + sy * srcW + x * srcW / dstW];
            }
        }
    }

    /**
     * Unset fields stay null or 0, which apply treats as keep the helper's current values.
     */
    public static class Builder {
        private Context context;
        private CameraLivingView cameraView;
        private int previewWidth;
        private int previewHeight;
        private int videoWidth;
        private int videoHeight;

        /**
         * The Activity is stored as the Context; setActivity and setContext write the same field,
         * so the later call wins.
         */
        public Builder setActivity(Activity activity) {
            this.context = activity;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setCameraView(CameraLivingView view) {
            this.cameraView = view;
            return this;
        }

        public Builder setCameraLivingView(CameraLivingView view) {
            return setCameraView(view);
        }

        public Builder setPreviewSize(int width, int height) {
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        public Builder setVideoSize(int width, int height) {
            this.videoWidth = width;
            this.videoHeight = height;
            return this;
        }

        public Builder setOutputSize(int width, int height) {
            return setVideoSize(width, height);
        }

        public LiveHelper build() {
            return new LiveHelper(this);
        }
    }
}
