/*
 * Watches wired headset plug events. registerHeadsetPlugReceiver stores the callback and registers
 * an inner receiver for ACTION_HEADSET_PLUG. That receiver reads the state extra, reports it to
 * the callback and updates the flag behind isWiredHeadsetOn. unRegister has to be called after
 * registration to undo it.
 */
package com.tortavo.classcommonlib.mic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 耳机监听器
 */
public class HeadSetListener {
    private HeadsetPlugReceiver headsetPlugReceiver;//插拔耳机广播
    /**
     * Only the receiver changes this, and it stays false until a plug broadcast with state 1
     * arrives.
     */
    private boolean isWiredHeadsetOn = false;
    private OnHeadSetListener onHeadSetListener;
    public boolean isWiredHeadsetOn() {
        return isWiredHeadsetOn;
    }

    public void setOnHeadSetListener(OnHeadSetListener onHeadSetListener) {
        this.onHeadSetListener = onHeadSetListener;
    }

    /**
     * This replaces any listener set through setOnHeadSetListener. Because the platform sends this
     * broadcast as sticky, the current plug state is usually delivered right after registering.
     */
    public void registerHeadsetPlugReceiver(Context context, OnHeadSetListener headSetListener) {
        this.onHeadSetListener =headSetListener;
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(headsetPlugReceiver, intentFilter);
    }
    public void unRegister(Context context) {
        if (headsetPlugReceiver != null) {
            context.unregisterReceiver(headsetPlugReceiver);
        }
    }
    public interface OnHeadSetListener{
       void onHeadConnected(boolean isConnected);
    }

    class HeadsetPlugReceiver extends BroadcastReceiver {

        private Context mContext;
        @Override
        public void onReceive(Context context, Intent intent) {
            this.mContext = context;
            // State 0 means unplugged and 1 means plugged. Any other value, or a missing extra,
            // changes nothing and fires no callback. The callback runs before the flag is updated,
            // so isWiredHeadsetOn() called inside it still returns the previous state.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    if (onHeadSetListener != null) {
                        onHeadSetListener.onHeadConnected(false);
                    }
                    isWiredHeadsetOn=false;
                    chooseVoiceMode(false);
                } else if (intent.getIntExtra("state", 0) == 1) {
                    if (onHeadSetListener != null) {
                        onHeadSetListener.onHeadConnected(true);
                    }
                    chooseVoiceMode(true);
                    isWiredHeadsetOn=true;
                }
            }
        }

        private void chooseVoiceMode(boolean isHeadsetConnected) {
        }
    }

}
