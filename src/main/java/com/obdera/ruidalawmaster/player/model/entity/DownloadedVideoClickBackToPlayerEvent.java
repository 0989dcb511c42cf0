/*
 * Plain value object carrying a group position, a child position and a file type, all set by its
 * constructor.
 */
package com.obdera.ruidalawmaster.player.model.entity;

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
