package com.tortavo.androiddownloadsdk.utils;

import com.a.a.b_2;
import com.tortavo.androiddownloadsdk.api.ApiUtils;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;

public class DotMarkDown {

    /**
     * Fires two independent requests for the same room; the true flag's result is cached as this
     * user's own marks, the false flag's as all marks. Each cache is written only on success, and
     * errors are ignored, so a failure leaves the previous cached value untouched.
     */
    public static void down(String room_id, String coursewareid) {

        ApiUtils.reqdotmarklist(true, room_id, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    // The cast assumes the listener always receives a b_2; any other non-null type
                    // throws ClassCastException here.
                    b_2 _arr = (b_2) response;
                    if (_arr != null) {
                        QXCCacheUtils.saveSelfDotMark(coursewareid, _arr.toJSONString());
                    }
                }
            }

            @Override
            public void onError(int status, String message) {

            }
        });

        ApiUtils.reqdotmarklist(false, room_id, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    b_2 _arr = (b_2) response;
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
