/*
 * Shows a styled dialog with a title, a content line that is hidden when empty, and two buttons.
 * All values are copied from a ConfirmBuilder in the constructor and applied to the views in
 * onCreate. Each button closes the dialog and then tells the optional listener which side was
 * pressed.
 */
package com.tortavo.classcommonlib.ui.confirmdialogview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortavo.classcommonlib.R;

/**
 * Confirm dialog of the class SDK: a title, an optional content line and two buttons.
 */
public class ConfirmDialog extends Dialog {

    private final String confirmTitleText;
    private final String confirmContentText;
    private final String leftViewText;
    private final String rightViewText;
    private final boolean clickOutsideCancel;
    private OnConfirmSelectListener onConfirmSelectListener;

    public ConfirmDialog(Context context, ConfirmBuilder confirmBuilder) {
        // Opened with the MyMessageDialog style resource.
        super(context, R.style.MyMessageDialog);
        // Values are copied at construction, so changing the builder later does not affect this
        // dialog.
        confirmTitleText = confirmBuilder.confirmTitle;
        confirmContentText = confirmBuilder.confirmContent;
        leftViewText = confirmBuilder.leftViewText;
        rightViewText = confirmBuilder.rightViewText;
        clickOutsideCancel = confirmBuilder.clickOutsideCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog);
        // Views are looked up only after setContentView, because before that these IDs cannot be
        // found.
        TextView title = findViewById(R.id.confirmTitle);
        title.setText(confirmTitleText);
        TextView content = findViewById(R.id.confirmContent);
        // Null and empty content both hide the line, and GONE also removes the space it takes up.
        if (TextUtils.isEmpty(confirmContentText)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(confirmContentText);
        }
        TextView left = findViewById(R.id.leftViewTv);
        TextView right = findViewById(R.id.rightViewTv);
        // A null text keeps whatever label the layout defines.
        if (leftViewText != null) {
            left.setText(leftViewText);
        }
        if (rightViewText != null) {
            right.setText(rightViewText);
        }
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can open
                // another dialog straight away.
                dismiss();
                // The listener is read at click time, so it may be set at any point before the
                // click.
                if (onConfirmSelectListener != null) {
                    onConfirmSelectListener.onLeftClick();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirmSelectListener != null) {
                    onConfirmSelectListener.onRightClick();
                }
            }
        });
        // Set after the content view, so the window wraps the layout instead of using the style's
        // size.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(clickOutsideCancel);
    }

    public void setOnConfirmSelectListener(OnConfirmSelectListener onConfirmSelectListener) {
        this.onConfirmSelectListener = onConfirmSelectListener;
    }

    public interface OnConfirmSelectListener {
        void onLeftClick();

        void onRightClick();
    }
}
