/*
 * Carries a room's id, name, description and delay setting as plain fields with no checks.
 * delayTime reads 0 until set, which its own comment treats as the low-latency mode.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * 直播间信息
 */
public class RoomInfo {
    private String id;
    private String name;
    private String desc;
    /**
     * 0 为低延迟模式，其他为普通延迟
     */
    private int delayTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }
}
