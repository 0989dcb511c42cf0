/*
 * Fetches a document's per-page image sizes and hands them to a listener. reqDocSize first looks
 * for a JSON body cached under the document id. Only on a miss does it send a GET, cache the raw
 * body and then parse it. parseJson turns the JSON array into a page-name-to-size map plus one
 * representative size. Errors and failures both end in onError, and no size callback fires on that
 * path.
 */
package com.tortavo.classboardsdk.http;

import android.graphics.Point;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.net.RestClient;
import com.tortavo.classcommonlib.net.calback.IError;
import com.tortavo.classcommonlib.net.calback.IFailure;
import com.tortavo.classcommonlib.net.calback.ISuccess;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.HashMap;
import java.util.Map;

public class HttpReqUtils {

    /**
     * oneImagePathUrl must contain the literal "xxxx.png", which is swapped for "size.json":
     * ".../doc/xxxx.png" becomes ".../doc/size.json?v=<millis>", and the timestamp makes each
     * request URL distinct.
     */
    public static void reqDocSize(final String docId, final String oneImagePathUrl, int index, final OnHttpReqUtilsListener listener) {
        String sizeStr = XYPreference.getCustomAppProfile(docId);
        if(sizeStr == null || "".equals(sizeStr)) {
            long now = System.currentTimeMillis();
            String reqUrl = oneImagePathUrl.replace("xxxx.png", "size.json") + "?v=" +now;
            RestClient.builder()
                    .url(reqUrl)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The raw body is cached before parsing, so a later call with the same
                            // docId skips the network even if this body does not parse.
                            XYPreference.addCustomAppProfile(docId, response);
                            parseJson(response, listener);
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(int code, String msg) {
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            if (listener != null) {
                                listener.onError();
                            }
                        }
                    })
                    .build().get();
        } else {
            parseJson(sizeStr, listener);
        }
    }

    public static void parseJson(String jsonStr, OnHttpReqUtilsListener listener) {
        // Keys are page names with ".png" removed: {"key":"3.png","w":1920,"h":1080} maps "3" to
        // Point(1920, 1080). A later duplicate key overwrites the earlier one.
        Map<String, Point> map = new HashMap<>();
        // Reported single size defaults to 1600x900 when the body is not a JSON array, the array
        // is empty or the first entry fails to parse.
        int w = 1600, h = 900;
        // A missing "w" or "h" throws when unboxed, which ends the loop, but entries already
        // parsed stay in the map and the map is still delivered.
        try {
            JSONArray jsonArr = JSON.parseArray(jsonStr);
            for (int i = 0; i < jsonArr.size(); ++i) {
                JSONObject jso = jsonArr.getJSONObject(i);
                int pageW = jso.getInteger("w");
                int pageH = jso.getInteger("h");
                String page = jso.getString("key");
                page = page.replace(".png", "");
                map.put(page, new Point(pageW, pageH));
                // only a fully parsed entry updates the reported size
                w = pageW;
                h = pageH;
            }
        } catch (Exception e) {

        }
        // onOneSize is called before onDocSize, even when the map is empty.
        if(listener != null)
            listener.onOneSize(w, h);
        if (listener != null)
            listener.onDocSize(map);
    }

    public interface OnHttpReqUtilsListener {
        void onDocSize(Map<String, Point> map);
        void onError();
        void onOneSize(int w, int h);
    }
}
