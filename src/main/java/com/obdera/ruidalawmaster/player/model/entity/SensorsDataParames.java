package com.obdera.ruidalawmaster.player.model.entity;

import java.io.Serializable;

/**
 * 神策数据埋点参数，随播放器全局参数一起保存
 */
public class SensorsDataParames implements Serializable {
}
