/*
 * Room entity for table next_begin_time: each row holds a user id, a courseware id and a video id
 * with the saved resume position, an update time string and an upload flag. The only key is the
 * generated id, so keeping one row per user, courseware and video is left to the code that writes
 * the table.
 */
package com.obdera.ruidalawmaster.download.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 视频下次开始播放的位置(每个用户、课件、视频一条)
 */
@Entity(tableName = "next_begin_time")
public class NextBeginTime {

    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns the next one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Column names mix camelCase and snake_case, and queries must use them exactly as written
     * here.
     */
    @ColumnInfo(name = "userId")
    private String userId;

    @ColumnInfo(name = "cware_id")
    private String cwareId;

    @ColumnInfo(name = "video_id")
    private int videoId;

    /**
     * 下次开始播放的位置(秒)
     */
    @ColumnInfo(name = "nextBeginTime")
    private int nextBeginTime;

    @ColumnInfo(name = "updateTime")
    private String updateTime;

    /**
     * 是否已上传到服务器：0 未上传，1 已上传
     */
    @ColumnInfo(name = "isUpload")
    private int isUpload;

    /**
     * Room fills these private fields through the getters and setters.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCwareId() {
        return cwareId;
    }

    public void setCwareId(String cwareId) {
        this.cwareId = cwareId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getNextBeginTime() {
        return nextBeginTime;
    }

    public void setNextBeginTime(int nextBeginTime) {
        this.nextBeginTime = nextBeginTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }
}
