/*
 * Shared constant values for the player: media and flash type tags, numeric data-source codes,
 * user-facing status texts and small state numbers.
 */
package com.obdera.ruidalawmaster.player.model.constants;

/**
 * 常量接口
 */
public interface PlayerConstants {

    String MEDIA_TYPE_VIDEO = "video";
    String MEDIA_TYPE_AUDIO = "audio";
    String FLASH_TYPE_G = "flash_g";
    String FLASH_TYPE_Y = "flash_y";
    /**
     * Has the same value as DATA_SOURCE_CACHE, so a check against either constant matches the same
     * code.
     */
    int DATA_SOURCE_FIRST = 1;
    int DATA_SOURCE_NONE = 0;
    int DATA_SOURCE_CACHE = 1;
    int DATA_SOURCE_NET = 2;
    int DATA_SOURCE_THIRD = 3;
    int DATA_SOURCE_FOURTH = 4;
    int DATA_SOURCE_FIFTH = 5;
    int DATA_SOURCE_SIXTH = 6;

    String TEXT_REMAINING = "约剩余";
    String TEXT_AVAILABLE = "可用";
    String TEXT_ADDED_TO_CACHE_LIST = "已加入缓存列表";
    String TEXT_PAUSED = "已暂停";
    String TEXT_START_DOWNLOAD = "开始下载";

    int STATE_THREE = 3;
    int STATE_TWO = 2;
    int STATE_ONE = 1;

    int STATE_ZERO = 0;
}
