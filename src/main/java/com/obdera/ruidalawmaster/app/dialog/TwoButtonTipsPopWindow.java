/*
 * Shows a confirm dialog. setContent stores the title, message, button labels and cancel
 * visibility, and onCreateView applies them once when the view is created. Each button closes the
 * dialog and then reports to the callback. onStart sizes the window to 80% of the screen width.
 */
package com.obdera.ruidalawmaster.app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;

/**
 * Centered tip dialog with a title, a message and cancel / confirm buttons.
 * Empty title hides the title; empty button texts keep the default labels.
 */
public class TwoButtonTipsPopWindow extends DialogFragment {

    /**
     * Defaults to showing cancel, which is what a dialog shown without setContent gets. The other
     * fields then stay null, giving no title and an empty message.
     */
    private boolean showCancel = true;
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private ConfirmCancelCallback callback;

    /**
     * @param showCancel  show the cancel button (false: confirm only)
     * @param title       title, may be empty
     * @param content     message
     * @param cancelText  cancel label, empty for the default
     * @param confirmText confirm label, empty for the default
     * @param callback    told which button was tapped; the dialog closes either way
     */
    public void setContent(boolean showCancel, String title, String content, String cancelText,
                           String confirmText, ConfirmCancelCallback callback) {
        // Must run before the dialog's view is created. onCreateView reads these fields only once,
        // so a later call changes nothing on screen.
        this.showCancel = showCancel;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.two_button_tips_pop_window, container, false);
        TextView titleTv = view.findViewById(R.id.two_button_tips_title_tv);
        TextView contentTv = view.findViewById(R.id.two_button_tips_content_tv);
        TextView cancelTv = view.findViewById(R.id.two_button_tips_cancel_tv);
        TextView confirmTv = view.findViewById(R.id.two_button_tips_confirm_tv);

        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }
        // A null message shows as empty text instead of passing null to the view.
        contentTv.setText(content == null ? "" : content);
        // An empty or null label leaves the text that the layout defines on the button.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmTv.setText(confirmText);
        }
        // Hiding cancel leaves only confirm. Its click handler is still set, but a GONE view
        // cannot be tapped.
        cancelTv.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back. With no callback, the tap only closes the dialog.
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The width is 80% of the screen width in pixels, cut to an int; for example, a 1080
            // px wide screen gives 864 px. The height follows the content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
