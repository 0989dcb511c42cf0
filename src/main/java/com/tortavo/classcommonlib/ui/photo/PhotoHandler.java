/*
 * Shows a bottom action-sheet dialog offering gallery pick, camera capture or cancel, and hands
 * the actual picking, capturing and result parsing to PhotoUtils. show must run before
 * onActivityResult, because show creates the PhotoUtils instance that the host activity's results
 * are forwarded to. A chosen path flows from PhotoUtils's select listener to the
 * OnPhotoHandlerListener. The cancel button, a back press or outside touch, and PhotoUtils's
 * null-data signal all end in the optional OnNullData callback. Both listener fields are read only
 * when a callback fires, so their setters may be called before or after show.
 */
package com.tortavo.classcommonlib.ui.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class PhotoHandler {
    private Context          context;
    private PhotoUtils       photoUtils;
    private PhotoUtils.OnNullData onNullData;
    private Dialog           dialog;
    private View             inflate;

    private                  OnPhotoHandlerListener onPhotoHandlerListener;
    private String mCurrentPhotoPath;

    private AppCompatTextView choosePhoto;
    private AppCompatTextView takePhoto;
    private AppCompatTextView cancel;
    private final int IMAGE_RESULT_CODE = 2;
    private final int PICK = 1;
    public static final int REQUEST_CODE_PHOTO_CROP = 8194;

    private File cropPhotoTempFile;

    public void setOnPhotoHandlerListener(OnPhotoHandlerListener onPhotoHandlerListener) {
        this.onPhotoHandlerListener = onPhotoHandlerListener;
    }

    public static PhotoHandler create() {
        return new PhotoHandler();
    }

    public void setOnNullData(PhotoUtils.OnNullData onNullData) {
        this.onNullData = onNullData;
    }

    /**
     * The context must be an Activity, since both option handlers cast it to start the pick or
     * capture. Each call builds a fresh PhotoUtils and Dialog, replacing those from any earlier
     * call.
     */
    public void show(final Context context) {
        this.context = context;
        photoUtils = new PhotoUtils(context);//初始化图片工具类
        // Relays PhotoUtils's empty-result signal to whatever OnNullData is set at that moment, or
        // drops it when none is set.
        photoUtils.setOnNullData(new PhotoUtils.OnNullData() {
            @Override
            public void onNullData() {
                if (onNullData != null){
                    onNullData.onNullData();
                }
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);//初始化对话框
        inflate = LayoutInflater.from(context).inflate(R.layout.dialog_photo_select, null);
        choosePhoto = (AppCompatTextView) inflate.findViewById(R.id.choosePhoto);
        takePhoto = (AppCompatTextView) inflate.findViewById(R.id.takePhoto);
        cancel = (AppCompatTextView) inflate.findViewById(R.id.btn_cancel);

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is dismissed only after the gallery request has been launched on the
                // activity.
                photoUtils.openPic((Activity) context);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                photoUtils.takePicture((Activity) context);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismissing does not fire the cancel listener registered below, so this explicit
                // call is the only notification the cancel button produces.
                dialog.dismiss();
                if (onNullData != null){
                    onNullData.onNullData();
                }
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
        // With bottom gravity, y is the offset up from the bottom edge of the screen rather than
        // from the top.
        lp.y = 20;//设置Dialog距离底部的距离
        lp.width = DimenUtil.getScreenWidth(); //宽度填充满全屏
        dialogWindow.setAttributes(lp);

        dialog.show();//显示对话框
        // Covers a back press or outside touch, which cancel the dialog without passing through
        // any button handler.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onNullData != null){
                    onNullData.onNullData();
                }
            }
        });

        // Registering after show is enough, because a result arrives only after the host forwards
        // it through onActivityResult.
        photoUtils.setOnPhotoSelectListener(new PhotoUtils.OnPhotoSelectListener() {
            @Override
            public void onResult(String filePath) {
                if (onPhotoHandlerListener != null){
                    onPhotoHandlerListener.onResult(filePath);
                }
            }
        });
    }

    public interface OnPhotoHandlerListener{
        void onResult(String filePath);
    }
    /**
     * Requires show to have run first, because photoUtils is created there and is otherwise null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoUtils.onActivityResult(requestCode,resultCode, data);
    }
}
