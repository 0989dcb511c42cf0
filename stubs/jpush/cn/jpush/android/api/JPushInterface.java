// Stand-in for the JPush Android client (not served): no push connection here; aliases are kept locally and local notifications are posted through NotificationManager.
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.data.JPushLocalNotification;

public class JPushInterface {
    private static final String CHANNEL_ID = "jpush_local";
    private static String alias;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }

    /** Shows the notification at its broadcast time. */
    public static void addLocalNotification(Context context, final JPushLocalNotification notification) {
        if (context == null || notification == null) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        long delay = Math.max(0L, notification.getBroadcastTime() - System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
                }
                NotificationCompat.Builder b = new NotificationCompat.Builder(app, CHANNEL_ID)
                        .setSmallIcon(app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getContent())
                        .setAutoCancel(true);
                nm.notify((int) notification.getNotificationId(), b.build());
            }
        }, delay);
    }
}
