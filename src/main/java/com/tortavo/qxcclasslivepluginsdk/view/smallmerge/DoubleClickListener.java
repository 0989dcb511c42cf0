/*
 * Calls onDoubleClick when a click comes within 1000 ms of the previous one. lastClickTime is
 * static, so every instance and every view using this class shares one timer.
 */
package com.tortavo.qxcclasslivepluginsdk.view.smallmerge;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_TIME = 1000;
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < DOUBLE_TIME) {
            onDoubleClick(v);
        }
        // The timestamp updates on every click, so three clicks 400 ms apart fire onDoubleClick
        // twice.
        lastClickTime = currentTimeMillis;
    }

    public abstract void onDoubleClick(View v);
}
