/*
 * Builds the audio service's status-bar notification and keeps it current. The constructor
 * registers a low-importance channel. show() rebuilds the whole notification each time the lesson
 * or the play state changes and posts it under one fixed id, so it replaces the last one; cancel()
 * removes it. Each button carries its own broadcast, which names a command under EXTRA_KEY.
 */
package com.obdera.dlplayer.base;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.obdera.dlplayer.R;
import com.obdera.dlplayer.base.audio.NotificationStatusBarReceiver;
import com.obdera.dlplayer.domain.PlayerItem;

/**
 * The audio player's status-bar notification: the lesson's title and previous / play-pause /
 * next buttons, which reach the audio service through NotificationStatusBarReceiver.
 */
public class PlayerNotification {

    public static final String ACTION_STATUS_BAR = "DL_AUDIO_ACTION_STATUS_BAR";
    /**
     * The receiver reads the command string (CMD_PRE, CMD_START_PAUSE or CMD_NEXT) under this key.
     */
    public static final String EXTRA_KEY = "NOTIFICATION_STATUS_EXTRA_KEY";
    private static final String CHANNEL_ID = "audio_player";
    private static final int NOTIFICATION_ID = 0x0A0D;

    private final Service service;
    private final NotificationManager manager;

    public PlayerNotification(Service service) {
        this.service = service;
        this.manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on older systems NotificationCompat ignores the channel
        // id.
        if (manager != null && Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.dlplayer_audio_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Shows (or updates) the notification for the lesson. */
    public void show(PlayerItem item, boolean playing) {
        // Without the system service there is nothing to post to, so the call does nothing.
        if (manager == null) {
            return;
        }
        // setOngoing(playing) stops the user swiping the notification away only while playing;
        // setOnlyAlertOnce keeps each update from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.drawable.dlplayer_audio_cover_start)
                .setContentTitle(item.getPlayTitle() != null ? item.getPlayTitle() : item.getVideoName())
                .setContentText(item.getCwareName())
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .addAction(android.R.drawable.ic_media_previous, service.getString(R.string.dlplayer_audio_previous),
                        command("CMD_PRE", 1))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        service.getString(playing ? R.string.dlplayer_audio_pause : R.string.dlplayer_audio_play),
                        command("CMD_START_PAUSE", 2))
                .addAction(android.R.drawable.ic_media_next, service.getString(R.string.dlplayer_audio_next),
                        command("CMD_NEXT", 3));
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Each button gets its own request code because PendingIntents that differ only in their
     * extras count as the same one; with a single code, FLAG_UPDATE_CURRENT would give all three
     * buttons the last command.
     */
    private PendingIntent command(String cmd, int requestCode) {
        Intent intent = new Intent(service, NotificationStatusBarReceiver.class);
        intent.setAction(ACTION_STATUS_BAR);
        intent.putExtra(EXTRA_KEY, cmd);
        return PendingIntent.getBroadcast(service, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void cancel() {
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}
