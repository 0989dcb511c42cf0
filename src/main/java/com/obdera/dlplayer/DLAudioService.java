/*
 * Android Service that hosts audio playback through the BizAudioPlayerManager singleton. onCreate
 * attaches this service to MediaSessionManager and gives the manager this service, a
 * PlayerNotification and an empty PlaybackListener. Action strings sent by sendCommand arrive in
 * onStartCommand and become togglePlay, playNext or playPrevious on the manager's player view.
 * onDestroy stops and releases the manager, and onTaskRemoved only stops it.
 */
package com.obdera.dlplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obdera.dlplayer.listener.PlaybackListener;
import com.obdera.dlplayer.base.PlayerNotification;
import com.obdera.dlplayer.base.audio.MediaSessionManager;
import com.obdera.dlplayer.base.audio.PlayerBinder;
import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.framework.log.Logger;

import java.util.List;

public class DLAudioService extends Service {


    /**
     * Set to null in onDestroy, so isManagerReady reports false after that.
     */
    public BizAudioPlayerManager manager = BizAudioPlayerManager.getInstance();


    /**
     * Anonymous listener that overrides nothing.
     */
    private PlaybackListener listener = new PlaybackListener() {
    };

    private PlayerBinder binder = new PlayerBinder(this);

    /**
     * Starting the service creates it if it is not running. The action string comes back in
     * onStartCommand, e.g. "CMD_NEXT" ends in playNext.
     */
    public static void sendCommand(Context context, String action) {
        Intent intent = new Intent(context, DLAudioService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i("DLAudioService", "onCreate");

        MediaSessionManager.getInstance().attachService(this);


        manager.setService(this);
        manager.setNotification(new PlayerNotification(this));

        manager.setListener(listener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.i("DLAudioService", "onBind");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i("DLAudioService", "onStartCommand");
        // Commands are dropped when the manager or its view is missing, or the intent or its
        // action is null. Unknown actions match no case and are ignored.
        if (isManagerReady() && intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "CMD_START_PAUSE":
                    manager.getPlayerView().togglePlay();
                    break;
                case "CMD_NEXT":
                    manager.getPlayerView().playNext();
                    break;
                case "CMD_PRE":
                    manager.getPlayerView().playPrevious();
                    break;
            }
        }
        // START_NOT_STICKY tells the system not to recreate the service after it has been killed.
        return START_NOT_STICKY;
    }

    private boolean isManagerReady() {
        return manager != null && manager.getPlayerView() != null;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        Logger.i("DLAudioService", "unbindService");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("DLAudioService", "onDestroy");
        if (manager != null) {
            manager.stop();
            manager.release();
            manager = null;
        }
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.d("DLAudioService", "onTaskRemoved: ");
        if (manager != null) {
            Logger.d("DLAudioService", "onTaskRemoved: mBizAudioPlayerManager != null");
            manager.stop();
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Accepts only indexes from 0 to size minus 1. With three items, position 3 or -1 returns
     * without playing.
     */
    public void playAt(List<PlayerItem> items, int position) {
        if (!isManagerReady()) {
            return;
        }
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        manager.playItem(items, items.get(position));
    }
}
