/*
 * Callback interface that hands a QXCClassParams to a single onBack method.
 */
package com.tortavo.qxcclasslivepluginsdk.listener;

import com.tortavo.qxcclasslivepluginsdk.QXCClassParams;

public interface OnQXCLiveBackListener {
    void onBack(QXCClassParams params);
}
