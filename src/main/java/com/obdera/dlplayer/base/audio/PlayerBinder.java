/*
 * Hands the audio service object to a bound client, so a client in the same process can call it
 * directly.
 */
package com.obdera.dlplayer.base.audio;

import android.os.Binder;

import com.obdera.dlplayer.DLAudioService;

/**
 * What a screen bound to the audio service gets: the service itself.
 */
public class PlayerBinder extends Binder {

    private final DLAudioService service;

    public PlayerBinder(DLAudioService service) {
        this.service = service;
    }

    public DLAudioService getService() {
        return service;
    }
}
