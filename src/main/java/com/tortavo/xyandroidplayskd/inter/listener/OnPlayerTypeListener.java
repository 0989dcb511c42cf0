/*
 * Three callbacks for switching among normal, full-screen and tiny-window display modes.
 */
package com.tortavo.xyandroidplayskd.inter.listener;

public interface OnPlayerTypeListener {
    void onNormal();

    void onFullScreen();

    void onTinyWindow();
}
