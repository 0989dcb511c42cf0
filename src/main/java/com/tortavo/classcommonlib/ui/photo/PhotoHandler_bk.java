/*
 * Shows the same bottom action-sheet, but builds the intents itself and parses the results itself,
 * with an optional crop step. Gallery picks launch ACTION_PICK under request code
 * IMAGE_RESULT_CODE. Camera captures write to a temp file in DCIM under request code PICK.
 * cropPhoto launches the system crop action under REQUEST_CODE_PHOTO_CROP. onActivityResult
 * dispatches on these codes and reads state left by the launch methods: mCurrentPhotoPath for the
 * camera and cropPhotoTempFile for the crop. show must set context before any other method runs,
 * since every launch and query goes through it.
 */
package com.tortavo.classcommonlib.ui.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.utils.dimen.DimenUtil;
import com.tortavo.classcommonlib.utils.photoselection.PhotoUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoHandler_bk {
    private Context          context;
    private PhotoUtils       photoUtils;
    private Dialog           dialog;
    private View             inflate;

    private                  OnPhotoHandlerListener onPhotoHandlerListener;
    private String mCurrentPhotoPath;

    private AppCompatTextView choosePhoto;
    private AppCompatTextView takePhoto;
    private AppCompatTextView cancel;
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private final int IMAGE_RESULT_CODE = 2;
    /**
     * Request code for the camera capture, despite the name.
     */
    private final int PICK = 1;
    public static final int REQUEST_CODE_PHOTO_CROP = 8194;

    private File cropPhotoTempFile;

    public void setOnPhotoHandlerListener(OnPhotoHandlerListener onPhotoHandlerListener) {
        this.onPhotoHandlerListener = onPhotoHandlerListener;
    }

    public static PhotoHandler_bk create() {
        return new PhotoHandler_bk();
    }

    /**
     * Each call replaces the dialog, views and PhotoUtils instance, and the context must be an
     * Activity for the launch methods' casts.
     */
    public void show(Context context) {
        this.context = context;
        photoUtils = new PhotoUtils(context);//初始化图片工具类
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);//初始化对话框
        inflate = LayoutInflater.from(context).inflate(R.layout.dialog_photo_select, null);
        choosePhoto = (AppCompatTextView) inflate.findViewById(R.id.choosePhoto);
        takePhoto = (AppCompatTextView) inflate.findViewById(R.id.takePhoto);
        cancel = (AppCompatTextView) inflate.findViewById(R.id.btn_cancel);

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takePhoto(IMAGE_RESULT_CODE);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takeCamera(PICK);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        lp.width = DimenUtil.getScreenWidth(); //宽度填充满全屏
        dialogWindow.setAttributes(lp);

        dialog.show();//显示对话框
    }

    /**
     * Asks any gallery app for an image from external MediaStore images; the reply's data Uri is
     * resolved to a path in onActivityResult.
     */
    private void takePhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * The output extra is attached only when some app resolves the capture intent. In that case
     * the photo is written to the temp file whose path createImageFile stored in
     * mCurrentPhotoPath.
     */
    private void takeCamera(int requestCode) {
        Intent takeIntent;
        takeIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (takeIntent.resolveActivity(context.getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
                takeIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT, FileProviderCompat.getUriForFile(context, photoFile));

            } else {
                // Without a temp file there is nowhere for the capture to go, so no camera request
                // is started.
                return;
            }
        }
        ((Activity) context).startActivityForResult(takeIntent, requestCode);
    }

    /**
     * Returns null if the temp file cannot be made, and then the camera is not started.
     */
    private File createImageFile() {
        // The file goes in the public DCIM directory. createTempFile inserts random characters
        // between the prefix and ".jpg", so names stay unique even within the same second.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        File image = null;
        try {
            image = File.createTempFile(
                    generateFileName(),    //前缀
                    ".jpg",                //后缀
                    storageDir                      //文件夹
            );
        } catch (IOException e) {
            e.printStackTrace();
            // Clears the path so that the previous capture's path cannot survive a failed attempt.
            mCurrentPhotoPath = null;
        }
        if (image != null) {
            mCurrentPhotoPath = image.getAbsolutePath();//获得文件路径
        }
        return image;
    }

    /**
     * Builds a prefix such as "JPEG_<yyyyMMdd_HHmmss>_" from the current time in the default
     * locale. The trailing underscore separates it from the random part that createTempFile
     * appends.
     */
    public static String generateFileName() {
        String imageFileName = "JPEG_";
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        imageFileName += timeStamp + "_";
        return imageFileName;
    }

    /**
     * Does nothing when the file is null or absent. Otherwise it converts the file to a content
     * Uri and delegates to the Uri overload.
     */
    public void cropPhoto(File d, CropConfig config) {
        if (d != null && d.exists()) {
            cropPhoto(FileProviderCompat.getUriForFile(context, d), config);
        }
    }

    /**
     * A null config falls back to defaults. This method writes adjusted output size, directory and
     * file name back into config, so the caller sees the values actually used. It also sets
     * cropPhotoTempFile, which onActivityResult reports when the crop returns.
     */
    public void cropPhoto(Uri uri, CropConfig config) {
        if (config == null) {
            config = new CropConfig();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        FileProviderCompat.setDataAndType(intent, uri, "image/*", true);
        intent.putExtra("crop", String.valueOf(config.isCrop()));

        int outputX = config.getOutputX();
        int outputY = config.getOutputY();
        int aspectX = config.getAspectX();
        int aspectY = config.getAspectY();
        boolean setOutputXY = outputX > 0 && outputY > 0;
        boolean setAspectXY = aspectX > 0 && aspectY > 0;
        // Output size is fitted to the aspect ratio only when both aspect values and both output
        // values are positive. An output size without an aspect ratio is passed on unchanged.
        if (setAspectXY) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            if (setOutputXY) {
                // With equal aspect values the output becomes a square of the smaller side, e.g.
                // 800x600 becomes 600x600.
                if (aspectX == aspectY) {
                    outputX = Math.min(outputX, outputY);
                    outputY = outputX;
                } else {
                    // Shrinks the looser dimension to fit the ratio using integer multiples. For
                    // aspect 4:3 and output 1000x600, vX=250 and vY=200, so v=600/3=200, giving
                    // 800x600. For 3:2 and 100x100, v=100/3=33, giving 99x66. When vX equals vY
                    // the size already fits and is kept.
                    double vX = outputX * 1.0 / aspectX;
                    double vY = outputY * 1.0 / aspectY;
                    if (vX > vY) {
                        int v = outputY / aspectY;
                        outputX = v * aspectX;
                        outputY = v * aspectY;
                    } else if (vX < vY) {
                        int v = outputX / aspectX;
                        outputX = v * aspectX;
                        outputY = v * aspectY;
                    }
                }
                config.setOutputX(outputX);
                config.setOutputY(outputY);
            }
        }
        if (setOutputXY) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }

        intent.putExtra("scale", config.isScale());
        intent.putExtra("circleCrop", String.valueOf(config.isCircleCrop()));

        File cropPhotoSaveDirectory = config.getDirectory();
        if (cropPhotoSaveDirectory == null) {
            // The default is the Pictures folder under external storage, stored back into config
            // for later calls.
            cropPhotoSaveDirectory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
            config.setDirectory(cropPhotoSaveDirectory);
        }
        String timeStamp = config.getPhotoPathName();
        // A null or blank name is replaced with a timestamped default, which is also saved into
        // config.
        if (timeStamp == null || timeStamp.trim().length() == 0) {
            timeStamp = getDefaultCropPhotoFileName(config.getOutputFormat());
            config.setPhotoPathName(timeStamp);
        }
        cropPhotoTempFile = new File(cropPhotoSaveDirectory, timeStamp);
        // The parent directory is taken from the full path rather than from
        // cropPhotoSaveDirectory. A name containing subfolders, such as "a/b.jpg", therefore gets
        // its own parent folders created.
        String resultDirectoryPath = cropPhotoTempFile.getPath();
        resultDirectoryPath = resultDirectoryPath.substring(0, resultDirectoryPath.lastIndexOf(File.separator));
        File resultDirectory = new File(resultDirectoryPath);
        if (!resultDirectory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            resultDirectory.mkdirs();
        }
        // The crop app writes its result to this file through the content Uri, instead of
        // returning it in the reply.
        intent.putExtra("output", FileProviderCompat.getUriForFile(context, cropPhotoTempFile));

        intent.putExtra("return-data", config.isReturnData());
        intent.putExtra("noFaceDetection", config.isNoFaceDetection());
        // Passes the enum constant's name, e.g. "JPEG".
        intent.putExtra("outputFormat", config.getOutputFormat().name());

        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PHOTO_CROP);
    }

    /**
     * The extension is the CompressFormat constant's name, giving names like
     * "CROP_IMG_<yyyyMMdd_HHmmss>.JPEG".
     */
    public String getDefaultCropPhotoFileName(Bitmap.CompressFormat outputFormat) {
        return "CROP_IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "." + outputFormat.toString();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Activity activity = (Activity) context;
        // Any result other than RESULT_OK is ignored, and the listener is not called at all.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IMAGE_RESULT_CODE && null != data) {
                Uri imgUri = data.getData();
                // Resolves the picked Uri to a file path by reading the MediaStore DATA column of
                // the first row. The listener is skipped when no row or column yields a path.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = context.getContentResolver().query(imgUri, filePathColumns, null, null, null);
                String imagePath = null;
                if (c != null) {
                    try {
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        if (c.moveToFirst() && columnIndex >= 0) {
                            imagePath = c.getString(columnIndex);
                        }
                    } finally {
                        c.close();
                    }
                }
                if (onPhotoHandlerListener != null && imagePath != null) {
                    onPhotoHandlerListener.onResult(imagePath);
                }
            }else if (requestCode == PICK) {
                if (onPhotoHandlerListener != null) {
                    onPhotoHandlerListener.onResult(mCurrentPhotoPath);
                }

            }  else if (requestCode == REQUEST_CODE_PHOTO_CROP) {
                // The returned Uri is only printed.
                Uri uri = data != null ? data.getData() : null;
                // The crop result is written to cropPhotoTempFile, whose path goes to the listener.
                if (uri != null) {
                    System.out.println(uri.getPath());
                }
                if (onPhotoHandlerListener != null && cropPhotoTempFile != null) {
                    onPhotoHandlerListener.onResult(cropPhotoTempFile.getAbsolutePath());
                }
            }
        }
    }

    public interface OnPhotoHandlerListener{
        void onResult(String filePath);
    }
}
