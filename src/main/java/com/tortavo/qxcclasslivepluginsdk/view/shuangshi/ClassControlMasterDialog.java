/*
 * A fixed-size confirmation dialog with an action button and a close icon. The back key, outside
 * touches and cancel are all blocked, so these two views are the only ways to close it. Each view
 * first calls the optional listener and then dismisses the dialog.
 */
package com.tortavo.qxcclasslivepluginsdk.view.shuangshi;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tortavo.classcommonlib.utils.DensityUtil;
import com.tortavo.classcommonlib.view.base.BaseParentDialog;
import com.tortavo.qxcclasslivepluginsdk.R;

public class ClassControlMasterDialog extends BaseParentDialog {

    private AppCompatTextView buttonTv;
    private AppCompatImageView closeIV;
    private OnClassControlSlaveDialogListener onClassControlToolListener;
    private Context context;
    public void setOnClassControlToolListener(OnClassControlSlaveDialogListener onClassControlToolListener) {
        this.onClassControlToolListener = onClassControlToolListener;
    }
    public ClassControlMasterDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_class_control_master;
    }

    @Override
    protected void initView() {
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes the back key so the dialog stays open; every other key returns
        // false and gets the default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        buttonTv = (AppCompatTextView) bindViewId(R.id.allow_tv);
        buttonTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog is dismissed whether or not one is set.
                if (null != onClassControlToolListener) {
                    onClassControlToolListener.onButtonClick();
                }
                dismiss();
            }
        });
        closeIV = (AppCompatImageView) bindViewId(R.id.close_iv);
        // The size is 316 by 200 dp, converted to pixels for the current screen density.
        setWidthAndHeight(DensityUtil.dp2px(mContext, 316), DensityUtil.dp2px(mContext, 200));
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onClassControlToolListener) {
                    onClassControlToolListener.onClose();
                }
                dismiss();
            }
        });
    }

    /**
     * These are the two exit callbacks: onButtonClick for the allow button and onClose for the
     * close icon. Each runs just before the dialog is dismissed.
     */
    public interface OnClassControlSlaveDialogListener {
        void onButtonClick();
        void onClose();
    }
}
