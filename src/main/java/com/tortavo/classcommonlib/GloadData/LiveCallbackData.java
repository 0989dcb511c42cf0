/*
 * Mutable holder passed with each live callback: status, URL, product ID, room data, token, play
 * info, a Context, a mini-window View and two untyped parameter slots. Nothing is validated or
 * copied; each setter just stores the reference and the getter returns it.
 */
package com.tortavo.classcommonlib.GloadData;

import android.content.Context;
import android.view.View;

public class LiveCallbackData {
    private int liveStatus;
    private String url;

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    /**
     * Public as well as exposed by getParams and setParams, so callers may use either path.
     */
    public Object params;
    /**
     * Keeps the given Context reference for as long as this object lives.
     */
    private Context context;
    private Object exParams;
    /**
     * Public too, alongside getMiniView and setMiniView.
     */
    public View miniView;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    private String productId;

    public String getUrl() {
        return url;
    }

    public void setContext(Context context){
        this.context=context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Context getContext() {
        return context;
    }

    public void setExParams(Object exParams) {
        this.exParams=exParams;
    }

    public Object getExParams() {
        return exParams;
    }

    public View getMiniView() {
        return miniView;
    }

    public void setMiniView(View view) {
        this.miniView=view;
    }

    /**
     * Plain strings; no format is checked here.
     */
    private String roomData;
    private String token;
    private String playInfoData;

    public void setRoomData(String roomData) {
        this.roomData = roomData;
    }
    public String getRoomData() {
        return roomData;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getToken() {
        return token;
    }
    public void setPlayInfoData(String playInfoData) {
        this.playInfoData = playInfoData;
    }
    public String getPlayInfoData() {
        return playInfoData;
    }
}
