/*
 * Centred loading dialog with a close icon. cancel() is overridden to do nothing, so the base
 * Dialog's back-press and outside-touch handling, which both go through cancel(), cannot close it;
 * the close icon's dismiss() is its built-in way out.
 */
package com.obdera.ruidalawmaster.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.obdera.ruidalawmaster.R;

public class CommonCloseableLoadingDialog extends Dialog {
    public CommonCloseableLoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        init();
    }

    public CommonCloseableLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {

        this.setContentView(R.layout.common_closeable_loading_dialog_layout);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        // findViewById only works after setContentView above has installed the layout.
        ImageView ivClose = findViewById(R.id.base_loading_close_iv);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() here is the empty override, so no cancel listener fires; dismiss() does
                // the closing.
                cancel();
                dismiss();
            }
        });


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
