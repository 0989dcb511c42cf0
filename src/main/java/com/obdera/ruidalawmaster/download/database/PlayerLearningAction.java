/*
 * Holds one row of player_learning_action: who watched, which cware and video, start and end of
 * the system time and of the video time, speed, length, a sync status and two extra text values.
 * Room maps each field to the column named in its annotation and reaches the private fields
 * through the getter and setter pairs.
 */
package com.obdera.ruidalawmaster.download.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 保存用户的行为(看视频)记录
 */
@Entity(tableName = "player_learning_action")//创建的表名是player_learning_action
public class PlayerLearningAction {
    /**
     * The int id starts at 0, and with autoGenerate Room treats 0 as unset, so inserting a new
     * object lets SQLite assign the next key.
     */
    @PrimaryKey(autoGenerate = true)//主键自动生成
    private int id;

    @ColumnInfo(name = "uid")
    private String uid;

    @ColumnInfo(name = "cwareID")
    private String cwareID;

    /**
     * The ids and times are kept as String, so the columns are TEXT and comparisons in SQL are
     * textual.
     */
    @ColumnInfo(name = "videoID")
    private String videoID;

    @ColumnInfo(name = "systimeStart")
    private String systimeStart;

    @ColumnInfo(name = "sysTimeEnd")
    private String sysTimeEnd;

    @ColumnInfo(name = "videoTimeStart")
    private String videoTimeStart;

    @ColumnInfo(name = "videoTimeEnd")
    private String videoTimeEnd;

    @ColumnInfo(name = "speed")
    private String speed;

    @ColumnInfo(name = "updateTime")
    private String updateTime;

    @ColumnInfo(name = "videolenth")
    private String videolenth;

    /**
     * synstatus is a primitive int, so its column is INTEGER NOT NULL and an unset object stores
     * 0; the String fields may be null.
     */
    @ColumnInfo(name = "synstatus")
    private int synstatus;

    @ColumnInfo(name = "recordRandom")
    private String recordRandom;  //随机数

    @ColumnInfo(name = "zbType")
    private String zbType;  //直播类型

    /**
     * Room reads and writes the private fields only through these getters and setters, so every
     * field needs a matching pair.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCwareID() {
        return cwareID;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getSystimeStart() {
        return systimeStart;
    }

    public void setSystimeStart(String systimeStart) {
        this.systimeStart = systimeStart;
    }

    public String getSysTimeEnd() {
        return sysTimeEnd;
    }

    public void setSysTimeEnd(String sysTimeEnd) {
        this.sysTimeEnd = sysTimeEnd;
    }

    public String getVideoTimeStart() {
        return videoTimeStart;
    }

    public void setVideoTimeStart(String videoTimeStart) {
        this.videoTimeStart = videoTimeStart;
    }

    public String getVideoTimeEnd() {
        return videoTimeEnd;
    }

    public void setVideoTimeEnd(String videoTimeEnd) {
        this.videoTimeEnd = videoTimeEnd;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVideolenth() {
        return videolenth;
    }

    public void setVideolenth(String videolenth) {
        this.videolenth = videolenth;
    }

    public int getSynstatus() {
        return synstatus;
    }

    public void setSynstatus(int synstatus) {
        this.synstatus = synstatus;
    }

    public String getRecordRandom() {
        return recordRandom;
    }

    public void setRecordRandom(String recordRandom) {
        this.recordRandom = recordRandom;
    }

    public String getZbType() {
        return zbType;
    }

    public void setZbType(String zbType) {
        this.zbType = zbType;
    }
}
