/*
 * Packs a text message into a Bundle under the key "data", sets the given action and broadcasts it
 * through the caller's Context. Receivers must hold receivePermission, and a null permission means
 * none is required.
 */
package com.tortavo.classcommonlib.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class BroadCastBase {
    private Context context;

    // 接收数据的权限
    private String receivePermission = null;

    BroadCastBase(Context context, String receivePermission) {

    }

    /**
     * 发送消息
     */
    public void sendData(Context context,String msg,String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        Bundle bundle = new Bundle();
        bundle.putString("data", msg);
        intent.putExtras(bundle);
        context.sendBroadcast(intent,
                receivePermission);
    }
}
