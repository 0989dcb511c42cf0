/*
 * Answers connectivity questions from ConnectivityManager's active network, and reports device
 * facts from Build. All connectivity checks go through activeInfo, which falls back to
 * BaseApplication.appContext when no context is given. The many no-argument and context overloads
 * are aliases of isConnected, isWifiConnected and getNetworkType. getKey builds a request-signing
 * key by concatenating its parts and hashing with Md5Util.
 */
package com.obdera.ruidalawmaster.netlib.json;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.obdera.ruidalawmaster.base.BaseApplication;

/**
 * Network state and device facts sent along with requests.
 */
public class NetworkUtils {

    /** no connection */
    public static final int NETWORK_NONE = 0;
    /** wifi */
    public static final int NETWORK_WIFI = 1;
    /** mobile data */
    public static final int NETWORK_MOBILE = 2;

    private NetworkUtils() {
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            // If there is no context and no application context yet, every check reports no
            // network.
            context = BaseApplication.appContext;
        }
        if (context == null) {
            return null;
        }
        // The service is looked up through the application context, so any context passed in
        // yields the same manager.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        // Returns null when no network is active, which the callers treat as disconnected.
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // Checks isConnected rather than only for non-null, because an active network may still be
        // connecting.
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isConnected(null);
    }

    public static boolean isNetworkAvailable() {
        return isConnected(null);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected() {
        return isConnected(null);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetConnected() {
        return isConnected(null);
    }

    public static boolean isNetConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isWifiConnected() {
        return isWifiConnected(null);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // Reports wifi only when the network is both connected and of TYPE_WIFI, so other
        // connected types read false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi() {
        return isWifiConnected(null);
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    /**
     * @return {@link #NETWORK_NONE}, {@link #NETWORK_WIFI} or {@link #NETWORK_MOBILE}
     */
    public static int getNetworkType() {
        return getNetworkType(null);
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than wifi is reported as NETWORK_MOBILE. For example, a
        // connected TYPE_ETHERNET network gives 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSdkVersion() {
        // Returns the same value as getSdkInt, an integer API level. getSystemVersion returns the
        // release string instead.
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Request-signing key: the MD5 of the given parts joined in order.
     */
    public static String getKey(String... parts) {
        // Null parts are skipped, and a null array hashes the empty string. For example,
        // getKey("a", null, "b") hashes "ab".
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return Md5Util.encode(sb.toString());
    }
}
