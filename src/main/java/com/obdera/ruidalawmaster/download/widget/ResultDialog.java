/*
 * Reports the outcome of a submit with one OK button. Title, message and the success flag are
 * stored in the arguments, so they survive recreation; the listener is a plain field and does not.
 * Pressing OK calls onConfirm, and the dialog then closes, so onDismiss follows.
 */
package com.obdera.ruidalawmaster.download.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The outcome of a submit: a title, a message and one button. The listener hears the button
 * (onConfirm) and the dialog going away (onDismiss).
 */
public class ResultDialog extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_SUCCESS = "success";

    private ResultDialogListener listener;

    public interface ResultDialogListener {
        void onConfirm();

        void onDismiss();
    }

    public static ResultDialog newInstance(String title, String message, boolean success) {
        ResultDialog dialog = new ResultDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putBoolean(KEY_SUCCESS, success);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ResultDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments are replaced by an empty bundle, so title and message read as null
        // instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // This runs for every way of closing, including back and OK, so onDismiss is the one
        // callback that is sure to happen.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
