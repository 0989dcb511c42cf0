/*
 * Fetches two dot-mark lists for a room through ApiUtils.reqdotmarklist and caches the JSON text
 * of each under the courseware id. The request flagged true is stored with saveSelfDotMark and the
 * one flagged false with saveAllDotMark. Both requests start back to back and complete
 * independently, so either list may be cached without the other.
 */
package com.tortavo.androiddownloadsdk.utils;

import com.alibaba.fastjson.JSONArray;
import com.tortavo.androiddownloadsdk.api.ApiUtils;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;

public class DotMarkDown {

    public static void down(String room_id, String coursewareid) {

        ApiUtils.reqdotmarklist(true, room_id, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    // The cast assumes the listener always receives a JSONArray; any other non-null type
                    // throws ClassCastException here.
                    JSONArray _arr = (JSONArray) response;
                    if (_arr != null) {
                        QXCCacheUtils.saveSelfDotMark(coursewareid, _arr.toJSONString());
                    }
                }
            }

            // Errors are dropped here: nothing is saved and the caller is not told.
            @Override
            public void onError(int status, String message) {

            }
        });

        // Same flow as the first request, differing only in the false flag and the cache method it
        // writes to.
        ApiUtils.reqdotmarklist(false, room_id, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    JSONArray _arr = (JSONArray) response;
                    if (_arr != null) {
                        QXCCacheUtils.saveAllDotMark(coursewareid, _arr.toJSONString());
                    }
                }
            }

            @Override
            public void onError(int status, String message) {

            }
        });
    }
}
