package com.obdera.ruidalawmaster.player.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 播放器前台服务的连接，连上后持有服务实例
 */
public class PlayerServiceConnection implements ServiceConnection {

    private PlayerForegroundService service;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof PlayerForegroundService.PlayerBinder) {
            service = ((PlayerForegroundService.PlayerBinder) binder).getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }

    public PlayerForegroundService getService() {
        return service;
    }

    public boolean isConnected() {
        return service != null;
    }
}
