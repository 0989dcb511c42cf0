/*
 * Watches the system auto-rotate setting (ACCELEROMETER_ROTATION) and passes each change to an
 * optional listener. startObserver registers with the ContentResolver taken from the context, and
 * stopObserver unregisters. Changes arrive on the thread of the Handler given to the constructor.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * 屏幕方向变化监听
 */
class RotationObserver extends ContentObserver {
    ContentResolver mResolver;

    public void setOnRotationObserverListener(OnRotationObserverListener onRotationObserverListener) {
        this.onRotationObserverListener = onRotationObserverListener;
    }

    private OnRotationObserverListener onRotationObserverListener;

    public interface OnRotationObserverListener {
        void onChange(boolean selfChange);
    }


    public RotationObserver(Context context, Handler handler) {
        super(handler);
        mResolver = context.getContentResolver();
    }

    //屏幕旋转设置改变时调用
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (onRotationObserverListener != null) {
            onRotationObserverListener.onChange(selfChange);
        }
    }

    public void startObserver() {
        // With false for descendants, only this exact settings URI triggers onChange.
        mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    public void stopObserver() {
        mResolver.unregisterContentObserver(this);
    }
}
