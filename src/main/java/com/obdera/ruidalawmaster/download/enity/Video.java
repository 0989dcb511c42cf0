/*
 * Downloaded video record. It extends DownloadItem with playback data and implements PlayableItem
 * by returning a stored PlayerItem. Gson maps videoLen to length and lastLearnPoint to
 * lastPosition, while the other fields use their own names. getSectionTitle reads the title from
 * playerItem, so it stays empty until setPlayerItem supplies one.
 */
package com.obdera.ruidalawmaster.download.enity;

import com.obdera.dldownload.download.DownloadItem;
import com.obdera.dlplayer.base.video.item.PlayableItem;
import com.obdera.dlplayer.domain.PlayerItem;
import com.google.gson.annotations.SerializedName;

/**
 * 下载的视频实体类
 *
 */
public class Video extends DownloadItem implements PlayableItem {
    /**
     * Pins the Java serialization version so it does not change when fields are edited.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("videoLen")
    private int length;
    @SerializedName("lastLearnPoint")
    private int lastPosition;
    private String playUrl;
    private String videoFullName;
    private String updateTime;
    private String demotype;
    private String videoOrder;
    /**
     * Starts as an empty string, unlike the other String fields, which start null.
     */
    private String modTime = "";
    private String downloadUpdateTime;
    private PlayerItem playerItem;
    private String videoType;
    /**
     * Selection flag that the completed-downloads screen toggles in edit mode and reads when
     * deleting.
     */
    private boolean isChecked;

    public String getVideoFullName() {
        return videoFullName;
    }

    public void setVideoFullName(String videoFullName) {
        this.videoFullName = videoFullName;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getDownloadUpdateTime() {
        return downloadUpdateTime;
    }

    public void setDownloadUpdateTime(String downloadUpdateTime) {
        this.downloadUpdateTime = downloadUpdateTime;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public String getVideoOrder() {
        return videoOrder;
    }

    public void setVideoOrder(String videoOrder) {
        this.videoOrder = videoOrder;
    }

    public String getDemotype() {
        return demotype;
    }

    public void setDemotype(String demotype) {
        this.demotype = demotype;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public PlayerItem getPlayerItem() {
        return playerItem;
    }

    public void setPlayerItem(PlayerItem playerItem) {
        this.playerItem = playerItem;
    }

    @Override
    public String getSectionTitle() {
        // With no player item set, this returns an empty string instead of dereferencing null.
        return playerItem != null ? playerItem.getPlayTitle() : "";
    }

}
