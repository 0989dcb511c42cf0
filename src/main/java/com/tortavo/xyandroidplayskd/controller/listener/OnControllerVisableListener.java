/*
 * Callback pair: the isNeedVisable query and onVisable, which receives that flag.
 */
package com.tortavo.xyandroidplayskd.controller.listener;

public interface OnControllerVisableListener {

    /**
     * 是否需要自动取消显示
     */
    boolean isNeedVisable();

    void onVisable(boolean isNeedVisable);
}
