/*
 * Callback for a settings switch, reporting its new checked state.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset;

/**
 * 开关按钮切换回调
 */
public interface OnSwitchButtonSetListener {
    void onClick(boolean isChecked);
}
