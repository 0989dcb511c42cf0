/*
 * No-op PlayerStateListener.Callback: playAt, playPrevious and playNext all accept the call and do
 * nothing.
 */
package com.obdera.dlplayer;

import com.obdera.dlplayer.domain.PlayerItem;
import com.obdera.dlplayer.task.callback.PlayerStateListener;

import java.util.List;

class DefaultStateCallback implements PlayerStateListener.Callback {
    @Override
    public void playAt(List<PlayerItem> items, int index) {

    }

    @Override
    public void playPrevious() {

    }

    @Override
    public void playNext() {

    }
}
