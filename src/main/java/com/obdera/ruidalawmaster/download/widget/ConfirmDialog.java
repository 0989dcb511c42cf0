/*
 * Asks a question and reports which button was pressed. The message is stored in the arguments, so
 * it survives the dialog being recreated. The listener and confirm text are plain fields set after
 * newInstance and are not stored in the arguments, so a recreated dialog has no listener and shows
 * the system OK label. Closing with back or by touching outside calls neither listener method.
 */
package com.obdera.ruidalawmaster.download.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A question with a confirm and a cancel button; the listener hears which one was pressed.
 */
public class ConfirmDialog extends DialogFragment {

    private static final String KEY_MESSAGE = "message";

    /**
     * With a null listener, the buttons only close the dialog.
     */
    private ConfirmDialogListener listener;
    /**
     * This is read in onCreateDialog, so it must be set before the dialog is shown.
     */
    private String confirmText;

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    public static ConfirmDialog newInstance(String message) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give a null message, which shows no message text.
        String message = getArguments() == null ? null : getArguments().getString(KEY_MESSAGE);
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(confirmText != null ? confirmText : getString(android.R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }
                        })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button calls onCancel; other ways of dismissing the dialog do
                        // not.
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .create();
    }
}
