/*
 * Holds server response strings for the process: the shape index list, the note service response
 * and a map of page note payloads keyed by caller-chosen strings. A null field means not loaded
 * yet. One shared instance is reached through getInstance. clean swaps in a fresh empty instance
 * and calls Api.release, so code that kept a reference to the old instance still sees the old
 * data.
 */
package com.tortavo.classboardsdk.api;

import com.tortavo.classcommonlib.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局数据缓存类
 */

public class ApiDataCache {
    private String reqShapeIndexList;
    private String noteSvrRqs;
    private Map<String, String> getPageNoteMap = new HashMap<>();
    /**
     * Public and not final, so clean can replace it; callers should go through getInstance rather
     * than keep their own reference.
     */
    public static ApiDataCache instance = new ApiDataCache();

    public static ApiDataCache getInstance() {
        return instance;
    }

    public static void clean() {
        instance = new ApiDataCache();
        Api.release();
    }

    public boolean isHashLoadReqShapeIndexList() {
        // Only null counts as not loaded, so a stored empty string is still a cache hit.
        return reqShapeIndexList != null;
    }

    public boolean isHasLoadNoteSvrRqs() {
        return noteSvrRqs != null;
    }

    public boolean isHasLoadPageNote(String key) {
        if (getPageNoteMap == null) {
            return false;
        }
        return getPageNoteMap.containsKey(key);
    }


    public void setReqShapeIndexList(String reqShapeIndexList) {
        this.reqShapeIndexList = reqShapeIndexList;
    }

    public void setNoteSvrRqs(String noteSvrRqs) {
        this.noteSvrRqs = noteSvrRqs;
    }

    public void addPageNoteData(String where,String payload) {
        if (getPageNoteMap == null){
            getPageNoteMap = new HashMap<>();
        }
        // A second put under the same key replaces the earlier payload.
        getPageNoteMap.put(where,payload);
    }

    public String getPageNoteMapData(String where){
        if (getPageNoteMap == null){
            return null;
        }
        return getPageNoteMap.get(where);
    }

    public String getReqShapeIndexList() {
        return reqShapeIndexList;
    }


    public String getNoteSvrRqs() {
        return noteSvrRqs;
    }
}
