/*
 * Keeps one lazily created shared instance whose check shows a "请连接网络" toast when NetworkUtils
 * reports no connection, and does nothing otherwise.
 */
package com.obdera.ruidalawmaster.question_bank.common;

import android.content.Context;

import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;

public class NetworkCheckHelper {

    private static NetworkCheckHelper sInstance;

    private NetworkCheckHelper() {
    }

    /**
     * The instance is built on first use; the second null test inside the class lock stops two
     * threads that both passed the first test from each creating one.
     */
    public static NetworkCheckHelper getInstance() {
        if (sInstance == null) {
            synchronized (NetworkCheckHelper.class) {
                if (sInstance == null) {
                    sInstance = new NetworkCheckHelper();
                }
            }
        }
        return sInstance;
    }

    public void checkNetworkConnected(Context context, String firstValue, String secondValue) {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(context, "请连接网络");
        }
    }

}
