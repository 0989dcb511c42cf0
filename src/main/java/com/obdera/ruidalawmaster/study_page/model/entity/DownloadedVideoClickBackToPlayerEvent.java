/*
 * Carries the group and child positions and the file type of a clicked downloaded item. The fields
 * are public and can be changed after construction.
 */
package com.obdera.ruidalawmaster.study_page.model.entity;

/**
 * 下载完成列表中，点击跳转到播放器事件
 */

public class DownloadedVideoClickBackToPlayerEvent {
    public DownloadedVideoClickBackToPlayerEvent(int groupPosition, int childPosition, int fileType) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.fileType = fileType;
    }
    public int groupPosition;
    public int childPosition;
    public int fileType;
}
