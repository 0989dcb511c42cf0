package com.tortavo.xyandroidplayskd.controller.listener;

import com.tortavo.xyandroidplayskd.bean.PlayBackLineBean;

/**
 * Line-switch callbacks: one with no arguments on a play error, one carrying the selected
 * PlayBackLineBean.
 */
public interface OnSwitchLineListener {

    void onPlayErrorToSwitch();

    void lineSelectedClick(PlayBackLineBean playBackLineBean);
}
