/*
 * Watches connectivity changes and reports the current network type to a listener on the main
 * thread. The constructor registers a receiver for connectivity-change broadcasts right away, so
 * each instance needs a later call to unregisterReceiver to detach it. On each broadcast the
 * receiver cancels any pending report and posts a new one a second later. A burst of broadcasts
 * within that second therefore yields only the last type. The static getNetworkType reads the same
 * state synchronously and needs no instance.
 */
package com.tortavo.classcommonlib.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public class NetWorkUtils2 {

    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_NONE = -1;

    private Context context ;
    private IntentFilter intentFilter;
    private MyNetworkChangeReceiver networkChangeReceiver;
    private Handler handler;
    private NetWorkUtils2.NoneNetRunnable noneNetRunnable;


    private OnNetWorkUtilsListener onNetWorkUtilsListener;
    /**
     * Can be set or replaced at any time; the listener in place when the delayed report runs is
     * the one called, and null silences reports.
     */
    public void setOnNetWorkUtilsListener(OnNetWorkUtilsListener onNetWorkUtilsListener){
        this.onNetWorkUtilsListener = onNetWorkUtilsListener;
    }


    public NetWorkUtils2(Context context){
        this.context = context;
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new MyNetworkChangeReceiver();
        context.registerReceiver(networkChangeReceiver, intentFilter);
        // A handler on the main looper makes the delayed listener calls run on the main thread.
        this.handler = new Handler(this.context.getMainLooper());
        this.noneNetRunnable = new NoneNetRunnable();
    }

    public void unregisterReceiver(){
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; it
            // is swallowed so that repeated calls are harmless.
            context.unregisterReceiver(networkChangeReceiver);
        }catch (Exception e){}

    }



    public static int getNetworkType(Context context) {
        int netType = TYPE_NONE;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Unlike the receiver, which checks isAvailable, this requires an actual connection.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return TYPE_NONE;
        } else {
            // Types other than mobile and Wi-Fi keep the initial TYPE_NONE.
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                netType = TYPE_MOBILE;
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = TYPE_WIFI;
            }
        }
        return netType;
    }


    /**
     * One shared runnable: setType overwrites the pending type, and removing and reposting it
     * debounces rapid changes.
     */
    private class NoneNetRunnable implements Runnable{

        private int type = -1;
        public void setType(int type){
            this.type = type;
        }


        @Override
        public void run() {
            if(null!=onNetWorkUtilsListener){
                onNetWorkUtilsListener.onNetChange(type);
            }
        }
    }
    public interface OnNetWorkUtilsListener{
        public void onNetChange(int netType);
    }

    public class MyNetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            networkInfo = connectivityManager.getActiveNetworkInfo();

            handler.removeCallbacks(noneNetRunnable);
            if (networkInfo != null && networkInfo.isAvailable()) {
                int nType = networkInfo.getType();
                // Types other than mobile or Wi-Fi post nothing, and the pending report was
                // already removed above, so such a change leaves the listener silent.
                switch (nType) {
                    case ConnectivityManager.TYPE_MOBILE:
                        noneNetRunnable.setType(NetWorkUtils2.TYPE_MOBILE);
                        handler.postDelayed(noneNetRunnable,1000);

                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        noneNetRunnable.setType(NetWorkUtils2.TYPE_WIFI);
                        handler.postDelayed(noneNetRunnable,1000);

                        break;
                }
            } else {
                noneNetRunnable.setType(NetWorkUtils2.TYPE_NONE);
                handler.postDelayed(noneNetRunnable,1000);

            }
        }

    }


}
