package com.obdera.ruidalawmaster.player.video_player_controller.listener;

/**
 * 标记接口
 */
public interface PlayerMarker {
}
