/*
 * Callback carrying the new state of the exit-play option.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset;

public interface OnLiveExitPlaySetViewListener {
    void onClick(boolean isExit);
}
