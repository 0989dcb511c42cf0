/*
 * Checks whether the camera and microphone can actually be opened and, if either fails, asks the
 * user for both permissions at once. The check opens the hardware rather than querying the
 * permission state, so a device held by another app can also trigger the request.
 * verifyPermissions stores the listener. The hosting activity must then forward its permission
 * result to onRequestPermissionsResult, which reports each outcome through that listener. If both
 * devices open, no request is made and the listener is never called.
 */
package com.tortavo.classcommonlib.utils.permisson;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.app.ActivityCompat;

public class PermissonUtil {
    // Request code for camera and microphone permissions
    private static final int REQUEST_STREAM = 1;
    // Camera and microphone permissions
    private static String[] PERMISSIONS_STREAM = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    private CheckPermissionListener checkPermissionListener;
    /**
     * Checks if the microphone and the camera can be used
     * If not, the user will be prompted to grant permissions
     * @param activity
     */
    public void verifyPermissions(Context activity, CheckPermissionListener checkPermissionListener) {
        this.checkPermissionListener = checkPermissionListener;
        // The microphone probe runs first, and because of || the camera is only opened when the
        // microphone succeeded.
        if(!audioIsCanUse() || !cameraIsCanUse()){
            // The context is cast to Activity, so passing any other Context throws
            // ClassCastException.
            ActivityCompat.requestPermissions(
                    (Activity)activity,
                    PERMISSIONS_STREAM,
                    REQUEST_STREAM
            );
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode){
            // Other request codes are ignored, so the activity can pass every permission result
            // through here.
            case REQUEST_STREAM:
                if(null != checkPermissionListener){
                    // Indexes 0 and 1 follow the order of PERMISSIONS_STREAM, which is camera then
                    // microphone. A missing result, as on a cancelled request, counts as not
                    // granted.
                    boolean camGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    checkPermissionListener.onCamPermissoonState(camGranted);
                }
                if(null != checkPermissionListener){
                    boolean micGranted = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    checkPermissionListener.onMicPermissoonState(micGranted);
                }
                break;
        }
    }

    /**
     * 判断录音权限
     * @return
     */
    private boolean audioIsCanUse(){
        boolean flag = true;
        // Probes by starting a 44.1 kHz stereo 16-bit recording; if the record never reaches the
        // recording state, the microphone counts as unusable.
        int bufferSizeInBytes  = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT );
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
        try{
            record.startRecording();
        } catch( IllegalStateException ex) {
            ex.printStackTrace();
        }
        if( record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING ){
            flag = false;
            // Releasing on this path too keeps the microphone from staying held by the failed
            // record.
            record.release();
            return  flag;
        }
        record.stop();
        record.release();
        return  flag;
    }

    /**
     * check Camera can use
     * @return
     */
    private  boolean cameraIsCanUse() {
        boolean flag = true;
        Camera mCamera = null;
        try {
            // Camera.open returns null when there is no back-facing camera, so the next line then
            // throws and the camera counts as unusable; writing the parameters back also catches a
            // camera that opens but cannot be configured.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            flag = false;
        }
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return flag;
            }
        }
        return  flag;
    }
}
