/*
 * Centred loading dialog with no close control; it goes away only when the caller calls dismiss().
 */
package com.obdera.ruidalawmaster.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.obdera.ruidalawmaster.R;

public class CommonLoadingDialog extends Dialog {
    public CommonLoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    public CommonLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        this.setContentView(R.layout.common_loading_dialog_layout);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Although it is marked cancelable, the back key ends in the overridden cancel(), which
        // does nothing, so the dialog stays open.
        setCancelable(true);
    }


    @Override
    public void show() {
        super.show();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {


    }

    @Override
    public void cancel() {
        // 不执行默认的取消操作
    }


}
