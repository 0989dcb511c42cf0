/*
 * Holds the settings for one live-class session as a Serializable value, which QXCClassEntryHelper
 * places in a Bundle under SERIAL_KEY. Token and name are fixed at construction. The two short
 * constructors leave every other field at its initializer, while the long constructor, used by
 * QXCClassParamsBuilder.build, sets fourteen of them. Title, media type, audio-only mode and
 * isPaas can only be changed through setters after construction.
 */
package com.tortavo.qxcclasslivepluginsdk;

import com.tortavo.qxcclasslivepluginsdk.constant.RoomConstant;

import java.io.Serializable;
import java.util.Map;

public class QXCClassParams implements Serializable {
    /**
     * Matches the "qxcclass" key that QXCClassEntryHelper uses when it puts this object into the
     * Bundle.
     */
    public static final String SERIAL_KEY = "qxcclass";

    private final String token;
    private final String name;
    private String title;
    /**
     * The default 2 applies only to the short constructors; the long constructor overwrites it
     * with whatever the caller passes.
     */
    private int screenOrientType = 2;
    private boolean isShowWaterMark = true;
    public boolean isPaas = true;
    public String watermarkValue = null;
    private boolean isToastNetStatusInfo =false;
    private boolean isAllowMobileNetPlay = true;
    private String waterMarkColor = "#40000000";
    private String headUrl= "";
    private String vipType = "";
    private String receivePermission = "";

    /**
     * Stays null unless it is given through the long constructor. Because this object is
     * Serializable, the map and exParam must themselves be serializable for the Bundle to write
     * it.
     */
    private Map<String,String> mapParams;
    private int mediaType = RoomConstant.MEDIA_TYPE_VIDEO;
    private Object exParam;
    private boolean isOnlyAudio = false;  //多视频连麦 单独折腾出来音频直播模式
    private boolean isOpenCloudNotes = false; //默认为false, true表示开启云笔记
    /**
     * 设置屏幕的转屏方式
     * @param screenOrientType
     */
    public void setScreenOrientType(int screenOrientType) {
        this.screenOrientType = screenOrientType;
    }

    public int getScreenOrientType() {
        return screenOrientType;
    }

    /**
     * Delegates to the two-argument constructor, then sets the public watermarkValue, leaving all
     * other fields at their initializers.
     */
    public QXCClassParams(String token, String name, String watermarkValue) {
        this(token, name);
        this.watermarkValue = watermarkValue;
    }

    public QXCClassParams(String token, String name){
        this.token = token;
        this.name = name;
    }

    /**
     * Argument order matters: isToastNetStatusInfo comes before isAllowMobileNetPlay and both are
     * boolean, so swapped arguments compile silently. The raw Map is stored as Map<String,String>
     * without a check, and the reference is kept rather than copied.
     */
    public QXCClassParams(String token,String name,int screenOrientType,boolean isShowWaterMark,String watermarkValue,boolean isToastNetStatusInfo,boolean isAllowMobileNetPlay,String waterMarkColor,
                   String headUrl,String vipType,String receivePermission,Object exParam,Map mapParam,boolean isOpenCloudNotes){
        this.token = token;
        this.name = name;
        this.screenOrientType = screenOrientType;
        this.isShowWaterMark = isShowWaterMark;
        this.watermarkValue = watermarkValue;
        this.isAllowMobileNetPlay = isAllowMobileNetPlay;
        this.isToastNetStatusInfo = isToastNetStatusInfo;
        this.waterMarkColor = waterMarkColor;
        this.headUrl = headUrl;
        this.vipType = vipType;
        this.receivePermission = receivePermission;
        this.exParam = exParam;
        this.mapParams = mapParam;
        this.isOpenCloudNotes = isOpenCloudNotes;
    }

    /**
     * 是否显示水印
     */
    public void setShowWaterMark(boolean isShowWaterMark) {
        this.isShowWaterMark = isShowWaterMark;
    }
    public boolean isShowWaterMark(){
        return isShowWaterMark;
    }

    public String getToken() {
        return token;
    }
    public String getName() {
        return name;
    }
    public String getWatermarkValue() {
        return watermarkValue;
    }
    public void setPaas(boolean isPaas){
        this.isPaas = isPaas;
    }
    public boolean isToastNetStatusInfo(){
        return isToastNetStatusInfo;
    }
    public boolean isAllowMobileNetPlay(){
        return isAllowMobileNetPlay;
    }
    public String getWaterMarkColor(){
        return waterMarkColor;
    }
    public String getHeadUrl(){
        return headUrl;
    }
    public String getVipType(){
        return vipType;
    }
    public String getReceivePermission(){return receivePermission;}
    public Object getExParam(){return  exParam;}

    /** 设置会议名称 **/
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return title;
    }

    /** 设置视频或者音频模式 **/
    public void setMediaType(int mediaType){
        this.mediaType = mediaType;
    }
    public int getMediaType(){
        return mediaType;
    }

    public Map<String, String> getMapParams() { return mapParams; }

    /** 设置纯音频模式 **/
    public void setOnlyAudio(boolean isOnlyAudio){
        this.isOnlyAudio = isOnlyAudio;
    }
    public boolean isOnlyAudio(){
        return this.isOnlyAudio;
    }

    public boolean isOpenCloudNotes() { return isOpenCloudNotes;}
}
