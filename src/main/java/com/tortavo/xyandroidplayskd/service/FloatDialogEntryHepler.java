/*
 * Singleton that starts the floating playback service and listens for its resume broadcast.
 * showFloatStuBigClassDialog first unregisters any earlier receiver, then stores the context and
 * params. It registers a receiver for QXCMiniStuLiveService.RESUM_ACTIVITY_NAME and starts the
 * service with the params serialized under the "params" key. When that broadcast arrives, the
 * receiver unregisters itself through destory(). initReceiver and destory both use the stored
 * context, so they need an earlier show call.
 */
package com.tortavo.xyandroidplayskd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.xyandroidplayskd.QXCPlayParams;

public class FloatDialogEntryHepler {

    private static FloatDialogEntryHepler instance = new FloatDialogEntryHepler();

    private Context context;

    private QXCPlayParams qxcClassParams;

    public Context getContext() {
        return context;
    }

    private FloatDialogReceiver receiver;

    class FloatDialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            KLog.d("FloatDialog onReceive run activity");
            FloatDialogEntryHepler.this.destory();
        }
    }

    public void initReceiver(){
        if(receiver != null){
            destory();
        }
        receiver = new FloatDialogReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(QXCMiniStuLiveService.RESUM_ACTIVITY_NAME);
        context.registerReceiver(receiver, intentFilter);

    }

    public void destory(){
        if(receiver != null){
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }


    private FloatDialogEntryHepler() {

    }

    public static FloatDialogEntryHepler getInstance() {
        return instance;
    }


    public void showFloatStuBigClassDialog(Context context, QXCPlayParams qxcClassParams) {
        // This runs before the context is replaced, so the old receiver is unregistered from the
        // same context it was registered on.
        destory();
        this.context = context;
        this.qxcClassParams = qxcClassParams;

        initReceiver();
        Intent intent = new Intent(context, QXCMiniStuLiveService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", qxcClassParams);
        intent.putExtras(bundle);
        context.startService(intent);
    }
}
