package com.obdera.ruidalawmaster.player.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.obdera.ruidalawmaster.R;

/**
 * 播放器前台服务：课程播放时以前台通知保持进程，切到后台或小窗时播放和学习记录不被系统回收。
 * 由播放器绑定(BIND_AUTO_CREATE)，最后一个绑定解除时撤下通知。
 */
public class PlayerForegroundService extends Service {

    public static final String EXTRA_CWARE_NAME = "cwareName";
    private static final String CHANNEL_ID = "course_player";
    private static final int NOTIFICATION_ID = 0x1203;

    private final PlayerBinder binder = new PlayerBinder();
    private String cwareName;
    private boolean foreground;

    public class PlayerBinder extends Binder {
        public PlayerForegroundService getService() {
            return PlayerForegroundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            cwareName = intent.getStringExtra(EXTRA_CWARE_NAME);
        }
        showForeground();
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        if (intent != null && intent.hasExtra(EXTRA_CWARE_NAME)) {
            cwareName = intent.getStringExtra(EXTRA_CWARE_NAME);
        }
        showForeground();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        hideForeground();
        return true;
    }

    @Override
    public void onDestroy() {
        hideForeground();
        super.onDestroy();
    }

    public String getCwareName() {
        return cwareName;
    }

    /**
     * 更新通知上显示的课件名
     */
    public void updateCwareName(String name) {
        this.cwareName = name;
        if (foreground) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(NOTIFICATION_ID, buildNotification());
            }
        }
    }

    private void showForeground() {
        try {
            createChannel();
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    ? ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK : 0;
            ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(), type);
            foreground = true;
        } catch (Exception e) {
            // 没有前台服务权限时仅作为普通绑定服务运行
            e.printStackTrace();
        }
    }

    private void hideForeground() {
        if (foreground) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
            foreground = false;
        }
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        getString(R.string.player_service_channel_name), NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                manager.createNotificationChannel(channel);
            }
        }
    }

    private Notification buildNotification() {
        String title = TextUtils.isEmpty(cwareName) ? getString(R.string.app_name) : cwareName;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setContentText(getString(R.string.player_service_playing))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, flags));
        }
        return builder.build();
    }
}
