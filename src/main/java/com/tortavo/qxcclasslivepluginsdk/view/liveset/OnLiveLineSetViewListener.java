/*
 * Callback for a line choice, giving the newly picked line and the previous one.
 */
package com.tortavo.qxcclasslivepluginsdk.view.liveset;

import com.tortavo.classcommonlib.lines.Line;

/**
 * 线路选择
 */
public interface OnLiveLineSetViewListener {
    void onLineClick(Line line, Line lastLine);
}
