/*
 * Keeps one shared set of replay values, including subject, courseware and video ids, speed and
 * length, reached through getInstances.
 */
package com.obdera.ruidalawmaster.living.model.entity;

/**
 * 描述：单例模式保存直播回播的数据。
 */

public class RePlayRecordDataInfo {

    private String eduSubjectId;
    private String cwareID;//课件的ID
    private String videoID;//视频id
    /**
     * Starts at 1.0 on every new instance, including one created after release.
     */
    private float speed = 1.0f;// 播放速度
    private int videoLenth;// 时长
    private static RePlayRecordDataInfo instance;

    private RePlayRecordDataInfo() {}

    /**
     * Double-checked locking on the class; the instance is built on the first call and built again
     * after release.
     */
    public static RePlayRecordDataInfo getInstances(){
        if(instance==null){
            synchronized (RePlayRecordDataInfo.class){
                if(instance==null){
                    instance=new RePlayRecordDataInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Clears only the static reference. Callers that still hold the old object keep using it,
     * while the next getInstances call returns a new instance with default values.
     */
    public void release(){
        if(instance!=null){
            instance=null;
        }
    }

    public String getEduSubjectId() {
        return eduSubjectId;
    }

    public void setEduSubjectId(String eduSubjectId) {
        this.eduSubjectId = eduSubjectId;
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

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getVideoLenth() {
        return videoLenth;
    }

    public void setVideoLenth(int videoLenth) {
        this.videoLenth = videoLenth;
    }
}
