/*
 * Carries a single exit signal across the app. exitBoardCast clears CommonGlobalData.isEnterLive
 * and broadcasts the exit action. Each receiver instance registers itself when it is constructed
 * and forwards that action to its listener. Each instance must be released with release() to
 * unregister it from the Context it was built with.
 */
package com.tortavo.classcommonlib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tortavo.classcommonlib.GloadData.CommonGlobalData;

public class QXCBoradCastReceiver extends BroadcastReceiver {
    private Context context;
    public static final String BOARDCAST_CHANNEL_EXIT = "QXC_BOARDCAST_CHANNEL_EXIT";

    private OnQXCBoradCastReceiverListener onQXCBoradCastReceiverListener;

    /**
     * 退出直播间
     */
    public static void exitBoardCast(Context context) {
        CommonGlobalData.isEnterLive = false;//离开了直播间
        Intent intent = new Intent();
        intent.setAction(QXCBoradCastReceiver.BOARDCAST_CHANNEL_EXIT);
        // Sent without a permission, so every registered instance of this receiver gets it.
        context.sendBroadcast(intent);
    }

    public void setOnQXCBoradCastReceiverListener(OnQXCBoradCastReceiverListener onQXCBoradCastReceiverListener) {
        this.onQXCBoradCastReceiverListener = onQXCBoradCastReceiverListener;
    }

    public interface OnQXCBoradCastReceiverListener {
        void onExit();
    }

    public void release() {
        // unregisterReceiver throws if this receiver is not registered, so call release once per
        // instance.
        if (context != null) {
            context.unregisterReceiver(this);
        }
    }

    public QXCBoradCastReceiver(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BOARDCAST_CHANNEL_EXIT);
        context.registerReceiver(this, filter);//注册
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BOARDCAST_CHANNEL_EXIT)) {
            // With no listener set, the exit event is dropped.
            if (onQXCBoradCastReceiverListener != null) {
                onQXCBoradCastReceiverListener.onExit();
            }
        }
    }
}
