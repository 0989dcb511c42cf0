// Stand-in for yrom ScreenRecorder's RecorderManager (sample code, not a served library): asks for screen capture and reports start/stop; no encoding or RTMP push happens.
package net.yrom.screenrecorder.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

public class RecorderManager {

    public static final int REQUEST_CODE = 0x5C2E;

    public interface OnRecorderListener {
        void onRecordStart();

        void onRecordStop();

        void onStreamError();
    }

    public static class Builder {
        private Activity activity;
        private String url;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public RecorderManager build() {
            return new RecorderManager(activity, url);
        }
    }

    private final Activity activity;
    private String url;
    private boolean recording;
    private OnRecorderListener listener;

    private RecorderManager(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void setOnRecorderListener(OnRecorderListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Asks the user for screen capture; recording starts when the answer arrives in
     * {@link #onActivityResult(int, int, Intent)}.
     */
    public void start() {
        if (recording || activity == null) {
            return;
        }
        MediaProjectionManager mpm = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mpm == null) {
            if (listener != null) {
                listener.onStreamError();
            }
            return;
        }
        activity.startActivityForResult(mpm.createScreenCaptureIntent(), REQUEST_CODE);
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        if (listener != null) {
            listener.onRecordStop();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            recording = true;
            if (listener != null) {
                listener.onRecordStart();
            }
        }
    }
}
