/*
 * Watches the system auto-rotate setting, Settings.System.ACCELEROMETER_ROTATION, through the
 * context's ContentResolver and forwards each change to an optional listener. startObserver
 * registers this observer and stopObserver unregisters it, so each start needs a matching stop for
 * callbacks to end. Changes are dispatched through the Handler given to the constructor.
 */
package com.tortavo.xyandroidplayskd.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public class RotationObserver extends ContentObserver {

    ContentResolver mResolver;

    private OnRotationObserverListener onRotationObserverListener;

    public void setOnRotationObserverListener(OnRotationObserverListener onRotationObserverListener) {
        this.onRotationObserverListener = onRotationObserverListener;
    }

    public RotationObserver(Context context, Handler handler) {

        super(handler);
        mResolver = context.getContentResolver();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // With no listener set, changes are still observed but dropped.
        if (onRotationObserverListener != null) {
            onRotationObserverListener.onChange(selfChange);
        }
    }

    //开始监听
    public void startObserver() {
        // false means only this exact setting uri is observed, not its descendants.
        mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                false, this);
    }

    //停止监听
    public void stopObserver() {
        mResolver.unregisterContentObserver(this);
    }


    public interface OnRotationObserverListener {
        public void onChange(boolean selfChange);

    }
}
