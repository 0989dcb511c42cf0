/*
 * Shows a two-button confirmation dialog. The title, content and button labels are copied from a
 * ConfirmBuilder when it is constructed, then applied to the inflated layout in onCreate. Either
 * button dismisses the dialog and then tells the optional listener which side was pressed.
 * setDialogLocation can move the window to fixed coordinates and remove the dim behind it.
 */
package com.tortavo.classcommonlib.ui.confirmdialogview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortavo.classcommonlib.R;

public class ConfirmRuiDaDialog extends Dialog {

    private TextView confirmTitle;
    private TextView confirmContent;
    private TextView leftViewTv;
    private TextView rightViewTv;

    private String confirmTitleText;
    private String confirmContentText;
    private String leftViewText;
    private String rightViewText;

    private OnConfirmSelectListener onConfirmSelectListener = null;
    private boolean clickOutsideCancel = false;

    /**
     * Only stores the builder values here, because the views do not exist until setContentView
     * runs in onCreate; init then copies the text into them.
     */
    public ConfirmRuiDaDialog(Context context, ConfirmBuilder confirmBuilder) {
        super(context, R.style.MyMessageDialog);
        confirmTitleText = confirmBuilder.confirmTitle;
        confirmContentText = confirmBuilder.confirmContent;
        leftViewText = confirmBuilder.leftViewText;
        rightViewText = confirmBuilder.rightViewText;
        clickOutsideCancel = confirmBuilder.clickOutsideCancel;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_ruida_dialog);
        init();
        // Runs after setContentView so the window shrinks to the layout's content instead of
        // keeping the size given by the theme.
        this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(clickOutsideCancel);
    }


    private void init() {
        confirmTitle = findViewById(R.id.confirmTitle);
        confirmTitle.setText(confirmTitleText);
        confirmContent = findViewById(R.id.confirmContent);
        confirmContent.setText(confirmContentText);

        leftViewTv = findViewById(R.id.leftViewTv);
        leftViewTv.setText(leftViewText);
        rightViewTv = findViewById(R.id.rightViewTv);
        rightViewTv.setText(rightViewText);

        // dismiss is called before the callback, so the listener runs after the dialog has been
        // asked to close.
        leftViewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read when the click happens, so it can be set any time before a
                // click, even after the dialog is shown; with none set, a click only dismisses.
                if (onConfirmSelectListener != null) {
                    onConfirmSelectListener.onLeftClick();
                }
            }
        });


        rightViewTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirmSelectListener != null) {
                    onConfirmSelectListener.onRightClick();
                }
            }
        });

    }

    public void setOnConfirmSelectListener(OnConfirmSelectListener onConfirmSelectListener) {
        this.onConfirmSelectListener = onConfirmSelectListener;
    }

    /**
     * Top-left gravity makes x and y pixel offsets from the left and top edges; for example (100,
     * 200) puts the dialog's corner 100 px from the left and 200 px from the top.
     */
    public void setDialogLocation(int x, int y) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        wl.x = x;
        wl.y = y;
        window.setAttributes(wl);
        //以上代码设置了dialog的坐标
    }


    public interface OnConfirmSelectListener {
        void onLeftClick();

        void onRightClick();
    }
}
