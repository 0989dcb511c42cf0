package com.tortavo.xyandroidplayskd.controller.listener;

/**
 * Two callbacks, onKuaijin and onKuaitui, each given an int time.
 */
public interface OnKuaiJinTuiListener {

    void onKuaijin(int time);

    void onKuaitui(int time);

}
