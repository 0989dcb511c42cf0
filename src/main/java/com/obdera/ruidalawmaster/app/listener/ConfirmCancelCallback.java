/*
 * TwoButtonTipsPopWindow calls one of these after it has closed.
 */
package com.obdera.ruidalawmaster.app.listener;

/**
 * Answer of a two-button confirm dialog.
 */
public interface ConfirmCancelCallback {
    void onConfirm();

    void onCancel();
}
