/*
 * Drives a shoot-or-pick-then-crop flow for a square photo. takePicture starts the camera and
 * openPic starts an image picker, each only once EasyPermissions confirms the needed permissions;
 * otherwise it requests them and signals the OnNullData listener. The hosting activity must
 * forward its results to onActivityResult. That method sends the captured or picked image to a 1:1
 * crop of 180 by 180 pixels and, when the crop returns, hands its file path to the select
 * listener. Both working files use fixed names in the disk cache directory.
 */
package com.tortavo.classcommonlib.utils.photoselection;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.tortavo.classcommonlib.utils.file.FileUtil;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoUtils {
    private static final String[] REQUESTED_PERMISSIONS_CAMERA_FILE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] REQUESTED_PERMISSIONS_FILE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Context context;
    private Activity activity;
    private static final int PERMISSION_REQ_ID = 23;
    public PhotoUtils(Context context){
        this.context = context;
        // The context must be an Activity, because crop requests are started from it; any other
        // Context throws ClassCastException here.
        this.activity = (Activity)context;
        String catchFith = FileUtil.getDiskCachePath(context);
        fileUri = new File(catchFith + File.separator + "photo.jpg");
        fileCropUri = new File(catchFith + File.separator + "crop_photo.jpg");
    }
    private File fileUri;
    private File fileCropUri;
    /**
     * Static, so the most recent capture URI is shared by every instance and readable from outside
     * the class.
     */
    public static  Uri IMAGE_URI;
    private Uri imageUri ;

    private Uri cropImageUri;
    public static final int CODE_CAMERA_REQUEST = 0x01;
    public static final int CODE_PIC_REQUEST = 0x02;
    public static final int CODE_RESULT_REQUEST = 0x03;
    private OnPhotoSelectListener onPhotoSelectListener;
    private static final int OUTPUT_X = 180;
    private static final int OUTPUT_Y = 180;
    private OnNullData onNullData;

    public void setOnNullData(OnNullData onNullData){
        this.onNullData = onNullData;
    }
    public void takePicture(Activity activity ) {
        if (EasyPermissions.hasPermissions((Context) activity, REQUESTED_PERMISSIONS_CAMERA_FILE)) {
            // Remembered because the camera-result branch later crops from this URI.
            imageUri = Uri.fromFile(fileUri);
            IMAGE_URI = imageUri;
            Intent intent = new Intent();
            intent.setAction("android.media.action.IMAGE_CAPTURE");
            activity.startActivityForResult(intent, CODE_CAMERA_REQUEST);
        } else {   // Ask for both permissions
            // No photo follows a permission request, so OnNullData tells the caller the attempt
            // produced nothing; granting does not restart the capture.
            EasyPermissions.requestPermissions(activity, "申请摄像头", PERMISSION_REQ_ID, REQUESTED_PERMISSIONS_CAMERA_FILE);
            if(null != onNullData){
                onNullData.onNullData();
            }
        }
    }

    public void openPic(Activity activity) {
        if (EasyPermissions.hasPermissions((Context) activity, REQUESTED_PERMISSIONS_FILE)) {
            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // ACTION_OPEN_DOCUMENT exists only from KitKat on, so older versions use
            // ACTION_GET_CONTENT.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            }
            activity.startActivityForResult(Intent.createChooser(intent, "Browser Image..."), CODE_PIC_REQUEST);
        } else {
            EasyPermissions.requestPermissions(activity, "申请获取相册", PERMISSION_REQ_ID, REQUESTED_PERMISSIONS_FILE);
            if(null != onNullData){
                onNullData.onNullData();
            }
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped without calling either listener.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CODE_CAMERA_REQUEST: // 拍照
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // Aspect 1:1 and output 180 by 180; the crop's own result comes back under
                    // CODE_RESULT_REQUEST.
                    ImageUtil.cropImageUri(activity, imageUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_PIC_REQUEST:
                    cropImageUri = Uri.fromFile(fileCropUri);

                    // Resolves the picked content URI to a file path; a path that cannot be
                    // resolved ends the flow through OnNullData.
                    String path = ImageUtil.getPath(context, data.getData());
                    if (path == null) {
                        if (null != onNullData) {
                            onNullData.onNullData();
                        }
                        break;
                    }
                    Uri uri = Uri.parse(path);
                    Uri newUri = uri;
                    // The FileProvider authority is the package name plus the suffix shown, and it
                    // must match the provider entry in the app manifest or getUriForFile throws.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        newUri = FileProvider.getUriForFile(context, activity.getPackageName() + ".qxcfileProvider", new File(uri.getPath()));  //通过FileProvider创建一个content类型的Uri（android 7.0需要这样的方法）
                    } else {
                        newUri = uri;
                    }
                    ImageUtil.cropImageUri(activity, newUri, cropImageUri, 1, 1, OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // Relies on cropImageUri having been set on this same instance by one of the
                    // branches above before the crop was started.
                    String resultPath = ImageUtil.getFilePathByUri(context, cropImageUri);
                    if (null != onPhotoSelectListener) {
                        onPhotoSelectListener.onResult(resultPath);
                    }
                    break;
            }
        }
    }

    public interface OnPhotoSelectListener {
        public void onResult(String absolutePath);
    }

    public  void setOnPhotoSelectListener(OnPhotoSelectListener onPhotoSelectListener) {
        this.onPhotoSelectListener = onPhotoSelectListener;
    }
    public interface OnNullData{
        public void onNullData();
    }
}
