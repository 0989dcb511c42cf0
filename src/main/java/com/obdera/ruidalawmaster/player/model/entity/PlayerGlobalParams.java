/*
 * Process-wide holder of the current playback context: courseware, course, media type, cover and
 * icon paths, source type, SensorsDataParames, and the video and audio entities. Callers get the
 * single instance from getInstance, fill the required fields through a setPlayerMustData overload,
 * and read them back anywhere through the getters.
 */
package com.obdera.ruidalawmaster.player.model.entity;

/**
 * 播放器全局参数
 */
public class PlayerGlobalParams {
    /**
     * Null before the first getInstance call, and null again after relese.
     */
    private static PlayerGlobalParams playerGlobalParams;
    private boolean isPlayIng = false;//是否正在播放
    private String cwareId;//课件ID
    private String cwareName;//课件名称
    /**
     * Plain int with no check; callers decide which numbers mean video and which mean audio.
     */
    private int videoType;//当前播放类型：视频 音频
    private String floatPlayerCover;//悬窗页面的封面
    private String courseId;//当前课程ID
    private String courseName;//当前课程名称
    private int fromType;//来源类型

    private SensorsDataParames sensorsDataParames; //神策数据

    private PlayerGlobalParams() {
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public SensorsDataParames getSensorsDataParames() {
        return sensorsDataParames;
    }

    public void setSensorsDataParames(SensorsDataParames sensorsDataParames) {
        this.sensorsDataParames = sensorsDataParames;
    }

    public static PlayerGlobalParams getInstance() {
        // The outer test skips locking once the instance exists; the inner test stops a thread
        // that waited on the lock from creating a second instance.
        if (playerGlobalParams == null) {
            synchronized (PlayerGlobalParams.class) {
                if (playerGlobalParams == null) {
                    playerGlobalParams = new PlayerGlobalParams();
                }
            }
        }
        return playerGlobalParams;
    }

    /**
     * 设置必须的值
     *
     * @param cwareId           课件ID
     * @param cwareName         课件名称
     * @param videoType         当前播放类型：视频 音频
     * @param videoIconPath     当前播放的音频icon
     * @param floatPlayerCover  悬窗页面的封面
     */
    public void setPlayerMustData(String cwareId, String cwareName, int videoType, String videoIconPath,
                                               String floatPlayerCover) {
        // Overwrites these five fields on every call; courseId, courseName, fromType, both
        // entities and the playing flag keep their earlier values.
        setCWaraId(cwareId);
        setCwareName(cwareName);
        setVideoType(videoType);
        setVideoIconPath(videoIconPath);
        setFloatPlayerCover(floatPlayerCover);
    }

    public void setPlayerMustData(String cwareId, String cwareName, int videoType, String videoIconPath,
                                               String floatPlayerCover, String courseId, String courseName){
        // Performs the same five assignments as the shorter overload, then also replaces courseId
        // and courseName.
        setCWaraId(cwareId);
        setCwareName(cwareName);
        setVideoType(videoType);
        setVideoIconPath(videoIconPath);
        setFloatPlayerCover(floatPlayerCover);
        setCourseId(courseId);
        setCourseName(courseName);
    }

    public String getFloatPlayerCover() {
        return floatPlayerCover;
    }

    public void setFloatPlayerCover(String floatPlayerCover) {
        this.floatPlayerCover = floatPlayerCover;
    }

    public boolean isPlayIng() {
        return isPlayIng;
    }

    public void setPlayIng(boolean playIng) {
        isPlayIng = playIng;
    }

    /**
     * 当前正在播放的视频实体
     */
    private PlayerEntity playerEntity;
    /**
     * 当前正在播放的音频实体
     */
    private PlayerEntity audioEntity;

    /**
     * The video and audio entities are kept in separate fields, so setting one leaves the other
     * unchanged.
     */
    public PlayerEntity getPlayerEntity() {
        return playerEntity;
    }

    public void setPlayerEntity(PlayerEntity playerEntity) {
        this.playerEntity = playerEntity;
    }

    public PlayerEntity getAudioEntity() {
        return audioEntity;
    }

    public void setAudioEntity(PlayerEntity audioEntity) {
        this.audioEntity = audioEntity;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * 正在播放的音频图标地址
     */
    private String VideoIconPath;

    public String getVideoIconPath() {
        return VideoIconPath;
    }

    public void setVideoIconPath(String videoIconPath) {
        VideoIconPath = videoIconPath;
    }
    public String getCwareName() {
        return cwareName;
    }

    public void setCwareName(String cwareName) {
        this.cwareName = cwareName;
    }

    public void setCWaraId(String cWaraId) {
        this.cwareId = cWaraId;
    }

    public String getCwareId() {
        return cwareId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * 清除单例数据
     */
    public void relese(){
        // Only the static reference is cleared, not this object's fields. Code that still holds
        // the old object keeps seeing its data, while the next getInstance call returns a new
        // object with default values.
        if (playerGlobalParams != null){
            playerGlobalParams = null;
        }
    }
}
