// Stand-in for the JPush Android client (not served): no push connection here; aliases are kept locally (their results go to the
// app's JPushMessageService), local notifications are posted through NotificationManager, and openNotification delivers the tap
// on a pushed notification as the SDK's vendor channel does.
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.service.JPushMessageService;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushInterface {
    private static final String CHANNEL_ID = "jpush_local";
    private static String alias;
    /** Error code the next alias operation reports (0 = success); 6002/6022 as when the alias already holds 10 devices. */
    private static int nextAliasError;

    /**
     * Does nothing here, whereas JPush's init starts the SDK and its connection to the push
     * service.
     */
    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /**
     * This always returns the empty string here. JPush returns the RegistrationID that its server
     * assigned once registration succeeds.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        int error = nextAliasError;
        nextAliasError = 0;
        if (error == 0) {
            alias = newAlias;
        }
        aliasResult(context, sequence, newAlias, error);
    }

    public static void deleteAlias(Context context, int sequence) {
        String old = alias;
        alias = null;
        aliasResult(context, sequence, old, 0);
    }

    /**
     * JPush queries the alias from its server and answers through onAliasOperatorResult; here the
     * locally kept value is returned at once.
     */
    public static String getAlias() {
        return alias;
    }

    /** The push server refuses the next alias operation with this error code (e.g. 6002: too many devices under it). */
    public static void failNextAliasOperation(int errorCode) {
        nextAliasError = errorCode;
    }

    private static void aliasResult(Context context, int sequence, String forAlias, int error) {
        final JPushMessageService service = messageService(context);
        if (service == null) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final JPushMessage message = new JPushMessage();
        message.setSequence(sequence);
        message.setAlias(forAlias);
        message.setErrorCode(error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                service.onAliasOperatorResult(app, message);
            }
        });
    }

    /**
     * The user taps a pushed notification: the app's JPushMessageService hears of it, then the activity the push names
     * (uri_activity) is started with the message in the extra "JMessageExtra" ({msg_id, n_title, n_content, n_extras}).
     */
    public static void openNotification(Context context, NotificationMessage message, String uriActivity) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        JPushMessageService service = messageService(app);
        if (service != null) {
            service.onNotifyMessageOpened(app, message);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("msg_id", message.msgId);
            json.put("n_title", message.notificationTitle);
            json.put("n_content", message.notificationContent);
            json.put("n_extras", message.notificationExtras == null ? new JSONObject() : new JSONObject(message.notificationExtras));
        } catch (JSONException e) {
            throw new IllegalArgumentException("notificationExtras is not a JSON object", e);
        }
        Intent intent = new Intent();
        intent.setClassName(app.getPackageName(), uriActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("JMessageExtra", json.toString());
        app.startActivity(intent);
    }

    /** The app's receiver of push callbacks: the service of its manifest that extends JPushMessageService. */
    private static JPushMessageService messageService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo s : info.services) {
                Class<?> c;
                try {
                    c = Class.forName(s.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (JPushMessageService.class.isAssignableFrom(c)) {
                    // Callbacks go to a new instance built with the no-argument constructor, not
                    // to a service that Android started, so its onCreate has never run.
                    return (JPushMessageService) c.newInstance();
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            return null;
        }
        return null;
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
                // The notification's builderId and extras are not used here, whereas JPush uses
                // builderId to pick the notification style.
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
