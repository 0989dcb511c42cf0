/*
 * Posts and removes one ongoing progress notification per download, keyed by an int id the caller
 * chooses. The factory keeps the application context, so the notifier holds no screen. On API 26
 * and up it registers a low-importance channel named after the title before anything is posted.
 * show and updateProgress both build a fresh notification through notify. cancel removes one
 * task's notification; cancelAll removes every notification the app has posted.
 */
package com.obdera.download.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The status-bar notifications of running downloads: one per task, with its progress; a tap opens
 * the target screen when one is given.
 */
public class DownloadNotifier {

    private static final String CHANNEL_ID = "download";

    private final Context context;
    private final Class<?> target;
    private final String title;
    private final int icon;
    private final NotificationManager manager;

    private DownloadNotifier(Context context, Class<?> target, String title, int icon) {
        this.context = context.getApplicationContext();
        this.target = target;
        this.title = title;
        this.icon = icon;
        // May be null; every method then does nothing.
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add a second one, so each new
            // notifier can do this.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static DownloadNotifier create(Context context, Class<?> target, String title, int icon) {
        return new DownloadNotifier(context, target, title, icon);
    }

    /** Shows a task's notification, at 0 %. */
    public void show(int id, String name) {
        notify(id, name, 0);
    }

    /**
     * The argument order is percent, name, id, unlike show.
     */
    public void updateProgress(int percent, String name, int id) {
        notify(id, name, percent);
    }

    private void notify(int id, String name, int percent) {
        if (manager == null) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(name)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, Math.max(0, Math.min(100, percent)), false);
        if (target != null) {
            Intent intent = new Intent(context, target);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The id doubles as the request code, so each task keeps its own PendingIntent. From
            // API 31, a PendingIntent must state its mutability.
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Posting again with the same id replaces that task's notification.
        manager.notify(id, builder.build());
    }

    public void cancel(int id) {
        if (manager != null) {
            manager.cancel(id);
        }
    }

    public void cancelAll() {
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
