/*
 * Each event carries no data, so a listener must track the panel and barrage states itself.
 */
package com.obdera.ruidalawmaster.living.listener;

/**
 * What the chat input bar reports: the emoji panel (or keyboard) opening and closing, and the
 * barrage switch being turned on or off.
 */
public interface BarrageEmojiCallBack {

    void onPanelShow();

    void onPanelHide();

    void onOpenBarrage();

    void onCloseBarrage();
}
