/*
 * Collects live-class settings through chained setters and turns them into a QXCClassParams in
 * build(). Most setters store values in builder fields, but productList, addCallback and
 * onQXCLiveBackListener write straight into shared singletons and take effect without build(). The
 * constructor empties the callback and product-list singletons, so a builder must be created
 * before those setters are called; creating another builder afterwards wipes them.
 */
package com.tortavo.qxcclasslivepluginsdk;

import com.tortavo.classcommonlib.GloadData.LiveCallback;
import com.tortavo.classcommonlib.GloadData.LiveCallbackGlobal;
import com.tortavo.classcommonlib.GloadData.ProductData;
import com.tortavo.classcommonlib.GloadData.ProductListData;
import com.tortavo.qxcclasslivepluginsdk.controller.LiveGobal;
import com.tortavo.qxcclasslivepluginsdk.listener.OnQXCLiveBackListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * QXCClassParams建造类
 */

public class QXCClassParamsBuilder {


    /**
     * These defaults repeat the QXCClassParams initializers. Because build() passes every one of
     * them explicitly, the initializers there do not apply to objects made by the builder, and
     * only a change here takes effect.
     */
    private String token;
    private String name;
    private int screenOrientType = 2;
    private boolean isShowWaterMark = true;
    public String waterMarkValue = null;
    private boolean isToastNetStatusInfo =false;
    private boolean isAllowMobileNetPlay = true;
    private String waterMarkColor = "#40000000";
    private String headUrl = "";
    private String vipType = "";
    private String receivePermission = "";

    private Object exParam;
    private Map<String,String> mapParams;
    private boolean isOpenCloudNotes = false; //默认为false, true表示开启云笔记

    /**
     * Clears only LiveCallbackGlobal and ProductListData; the listener held by LiveGobal is not
     * reset here, so one set by an earlier builder stays in place.
     */
    public QXCClassParamsBuilder() {
        //清理上次遗留的数据
        LiveCallbackGlobal.getInstance().clean();
        ProductListData.getInstance().clean();
    }

    public  QXCClassParamsBuilder token(String token){
        this.token = token;
        return this;
    }

    public  QXCClassParamsBuilder name(String name){
        this.name = name;
        return this;
    }

    public  QXCClassParamsBuilder screenOrientType(int screenOrientType){
        this.screenOrientType = screenOrientType;
        return this;
    }

    public QXCClassParamsBuilder isShowWaterMark(boolean showWaterMark){
        isShowWaterMark = showWaterMark;
        return this;
    }

    public QXCClassParamsBuilder waterMarkValue(String waterMarkValue){
        this.waterMarkValue = waterMarkValue;
        return this;
    }

    public QXCClassParamsBuilder isToastNetStatusInfo(boolean isToastNetStatusInfo){
        this.isToastNetStatusInfo = isToastNetStatusInfo;
        return this;
    }

    public QXCClassParamsBuilder isAllowMobileNetPlay(boolean isAllowMobileNetPlay){
        this.isAllowMobileNetPlay = isAllowMobileNetPlay;
        return this;
    }
    public QXCClassParamsBuilder waterMarkColor(String waterMarkColor){
        this.waterMarkColor = waterMarkColor;
        return this;
    }
    public QXCClassParamsBuilder headUrl(String headUrl){
        this.headUrl = headUrl;
        return this;
    }
    public QXCClassParamsBuilder vipType(String vipType){
        this.vipType = vipType;
        return this;
    }
    public QXCClassParamsBuilder receivePermission(String receivePermission){
        this.receivePermission = receivePermission;
        return this;
    }

    /**
     * 设置钱学入群校课购买的课程列表
     */
    public QXCClassParamsBuilder productList(List<ProductData>  productList){
        // This is a static call, and the list is neither stored in the builder nor passed to
        // build().
        ProductListData.addCourseList(productList);
        return this;
    }

    /**
     * 设置入群校课回调
     */
    public QXCClassParamsBuilder addCallback(LiveCallback liveCallback){
        // The callback is not part of the built QXCClassParams; it is reachable only through
        // LiveCallbackGlobal.
        LiveCallbackGlobal.getInstance().setLiveCallback(liveCallback);
        return this;
    }

    public QXCClassParamsBuilder addExParams(Object obj){
        this.exParam = obj;
        return this;
    }

    /**
     * 设置直播封面地址(Key):livepic_coverUrl
     */
    public QXCClassParamsBuilder addLivePicCoverUrl(String value){
        // The map is created lazily, so build() passes null when no cover URL was set; repeated
        // calls overwrite the single livepic_coverUrl entry.
        if(mapParams == null)
            mapParams = new HashMap<>();
        mapParams.put("livepic_coverUrl",value);
        return this;
    }

    /**
     * 开启云笔记
     * @param openCloudNotes  默认为false, true表示开启云笔记
     */
    public QXCClassParamsBuilder openCloudNotes(boolean openCloudNotes){
        this.isOpenCloudNotes = openCloudNotes;
        return this;
    }

    /**
     * 用来监听直播界面关闭
     */
    public QXCClassParamsBuilder onQXCLiveBackListener(OnQXCLiveBackListener listener){
        LiveGobal.getInstance().setOnQXCLiveBackListener(listener);
        return this;
    }

    public QXCClassParams build(){
        // The mapParams reference is handed over as is, so a later addLivePicCoverUrl on the same
        // builder also changes the map of params already built. Token and name are not checked and
        // may be null.
        return new QXCClassParams(token,name,screenOrientType,isShowWaterMark,waterMarkValue,isToastNetStatusInfo,isAllowMobileNetPlay,waterMarkColor,headUrl,vipType,receivePermission,exParam,mapParams,isOpenCloudNotes);
    }
}
