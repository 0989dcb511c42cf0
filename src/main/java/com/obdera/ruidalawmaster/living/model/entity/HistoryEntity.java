/*
 * A serializable holder for one playback span: start and end positions, system times, video
 * length, speed and a definition value, stored in public fields with no checks.
 */
package com.obdera.ruidalawmaster.living.model.entity;

import java.io.Serializable;

public class HistoryEntity implements Serializable {

    /**
     * 开始时间
     */
    public int startTime;
    /**
     * 结束时间
     */
    public int endTime;

    /**
     * 开始系统时间
     */
    public long startSysTime;
    /**
     * 结束系统时间
     */
    public long endSysTime;

    /**
     * 视频长度
     */
    public int videoLenth;

    public float speed;

    public float difinition;

}
