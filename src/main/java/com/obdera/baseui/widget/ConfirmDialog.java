/*
 * Builds a two-button question dialog in the dialog_untran style and hands its three text views to
 * the caller through a holder, so the screen sets the texts and click listeners itself; the dialog
 * adds no behaviour of its own.
 */
package com.obdera.baseui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

/**
 * A question with a confirm and a cancel button. The screen fills the texts and sets the button
 * listeners through {@link #getViewHolder()} after {@link #show()}.
 */
public class ConfirmDialog extends Dialog {

    private ViewHolder viewHolder;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_untran);
        setContentView(R.layout.baseui_confirm_dialog);
        // The views are looked up right after setContentView, so the holder is already filled once
        // the dialog is constructed, before show is called.
        viewHolder = new ViewHolder();
        viewHolder.contentText = (TextView) findViewById(R.id.baseui_confirm_content);
        viewHolder.confirmText = (TextView) findViewById(R.id.baseui_confirm_ok);
        viewHolder.cancelText = (TextView) findViewById(R.id.baseui_confirm_cancel);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public static class ViewHolder {
        public TextView contentText;
        public TextView confirmText;
        public TextView cancelText;
    }
}
