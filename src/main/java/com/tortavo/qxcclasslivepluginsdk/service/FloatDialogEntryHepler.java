/*
 * Launches the floating mini live window and tracks when it hands control back. A single shared
 * instance keeps the caller's context and class params. showFloatStuBigClassDialog registers a
 * broadcast receiver for QXCMiniStuLiveService.RESUM_ACTIVITY_NAME, then starts that service with
 * the params. When the service broadcasts that action, the receiver unregisters itself. The
 * receiver must be unregistered through the same context that registered it, which fixes the order
 * of steps in showFloatStuBigClassDialog.
 */
package com.tortavo.qxcclasslivepluginsdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.qxcclasslivepluginsdk.QXCClassParams;

public class FloatDialogEntryHepler {

    /**
     * Created eagerly when the class loads, so every getInstance call returns this one object.
     */
    private static FloatDialogEntryHepler instance = new FloatDialogEntryHepler();

    public static FloatDialogEntryHepler getInstance() {
        return instance;
    }

    private FloatDialogEntryHepler() {
    }

    private FloatDialogReceiver receiver;
    private Context context;
    private QXCClassParams qxcClassParams;

    public Context getContext() {
        return context;
    }

    /**
     * Needs context to be non-null, so it is only valid after showFloatStuBigClassDialog has
     * stored one. An existing receiver is dropped first, so at most one is registered at a time.
     */
    public void initReceiver() {
        if (receiver != null) {
            destory();
        }
        receiver = new FloatDialogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(QXCMiniStuLiveService.RESUM_ACTIVITY_NAME);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Calling it with no receiver registered does nothing, so repeated calls are harmless. Nulling
     * the field is what lets later calls skip the unregister.
     */
    public void destory() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void showFloatStuBigClassDialog(Context context, QXCClassParams qxcClassParams) {
        // Runs before the new context replaces the old one, so a previous receiver is unregistered
        // from the context it was registered with.
        destory();
        this.context = context;
        this.qxcClassParams = qxcClassParams;

        initReceiver();
        Intent intent = new Intent(context, QXCMiniStuLiveService.class);
        Bundle bundle  = new Bundle();
        // The service reads this extra back under the same "params" key in onStartCommand.
        bundle.putSerializable("params", qxcClassParams);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    class FloatDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires when the service sends RESUM_ACTIVITY_NAME after closing its overlay; the
            // helper then stops listening until the next show call.
            KLog.d("FloatDialog onReceive run activity");
            destory();
        }
    }

}
