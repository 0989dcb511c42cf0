/*
 * Holds one flag telling whether a stream is being published; it reads false until set.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * 直播推流状态：是否正在直播。
 */
public class PublishInfo {

    private boolean publishing;

    public boolean isPublishing() {
        return publishing;
    }

    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }
}
