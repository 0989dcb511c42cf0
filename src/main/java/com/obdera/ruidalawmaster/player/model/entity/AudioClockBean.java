/*
 * Holds one countdown option: minutes, a selected flag, and hour and minute indices that neither
 * constructor sets, so both start at 0.
 */
package com.obdera.ruidalawmaster.player.model.entity;

/**
 * 倒计时
 */
public class AudioClockBean {
    //小时下标
    public int hourIndex;
    //分钟下标
    public int minuteIndex;
    //分钟
    public int minute;
    //是否勾选
    public boolean selected;
    public AudioClockBean(int minute) {
        this.minute = minute;
    }
    public AudioClockBean(boolean selected,int minute) {
        this.selected = selected;
        this.minute = minute;
    }

}
