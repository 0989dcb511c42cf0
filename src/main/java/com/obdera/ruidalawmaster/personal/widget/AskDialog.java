/*
 * A dialog whose send button passes the trimmed typed text to an OnSubmitListener and ignores
 * blank input. init() must run before showing, since it inflates the layout and binds the fields
 * that setTitle and dismissDialog use. The dialog does not close itself on send; the host calls
 * dismissDialog when done.
 */
package com.obdera.ruidalawmaster.personal.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;

/**
 * A dialog for typing a question (a follow-up in a thread): title, text field and a send button.
 * Call {@link #init()} once before showing it.
 */
public class AskDialog extends Dialog {

    public interface OnSubmitListener {
        void onSubmit(String questionContent);
    }

    private OnSubmitListener onSubmitListener;
    private TextView titleText;
    private EditText contentEdit;

    public AskDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.onSubmitListener = listener;
    }

    /** Sets up the dialog's views. */
    public void init() {
        setContentView(R.layout.personal_dialog_ask);
        titleText = findViewById(R.id.tv_ask_dialog_title);
        contentEdit = findViewById(R.id.et_ask_dialog_content);
        findViewById(R.id.tv_ask_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() makes whitespace-only text count as empty, so it is never sent.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(content);
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before init the custom title view does not exist yet, so the title falls back to the
        // Dialog's own window title.
        if (titleText != null) {
            titleText.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    /** Dims (alpha below 1) or restores the screen behind the dialog. */
    public void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The alpha is set on the host activity's window, not the dialog's; nothing in this class
        // restores it, so the caller must set 1f again when the dialog closes.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /** Clears the typed text and closes the dialog. */
    public void dismissDialog() {
        if (contentEdit != null) {
            contentEdit.setText("");
        }
        dismiss();
    }
}
