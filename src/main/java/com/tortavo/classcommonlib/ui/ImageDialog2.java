/*
 * A dialog that fills the window and shows an already-decoded Bitmap, using the same image_dialog
 * layout as ImageDialog. Tapping the root view dismisses it, and so does a touch outside it.
 */
package com.tortavo.classcommonlib.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.utils.image.ImageUtils;

/**
 * 实现点击大图
 */
public class ImageDialog2 extends Dialog {
    private ImageView imageView;
    private Bitmap bitmap;
    private ViewGroup rootView;
    public ImageDialog2(Context context, Bitmap bitmap) {
        super(context);
        // The bitmap is kept as a reference and is only drawn in onCreate, when the dialog is
        // first shown.
        this.bitmap=bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before init, because init looks up views inside it.
        setContentView(R.layout.image_dialog);
        init();
        Window window = getWindow();
        // Stretches the window to full width and height after the content is set.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);
    }

    private void init() {
        imageView = (ImageView) findViewById(R.id.image_view);
        rootView = (ViewGroup) findViewById(R.id.dialog_root);
           ImageUtils.loadImage(imageView,bitmap);
        // The root covers the whole dialog, so a tap anywhere closes it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
