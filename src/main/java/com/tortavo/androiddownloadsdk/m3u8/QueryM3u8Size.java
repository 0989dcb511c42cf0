/*
 * Estimates a playlist's download size from one segment. It fetches the playlist text, counts the
 * lines ending in ".ts", asks for the first such segment's content length and reports that length
 * times the count. The request starts in the constructor, and the listener gets 0 when either
 * request fails. For example, 40 segment lines with a first segment of 500000 bytes report
 * 20000000.
 */
package com.tortavo.androiddownloadsdk.m3u8;

import com.tortavo.androiddownloadsdk.utils.HttpUtil;
import com.tortavo.classcommonlib.log.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class QueryM3u8Size {
    private String url;
    public OnM3u8SizeListener onM3u8SizeListener;
    public QueryM3u8Size(String url, OnM3u8SizeListener onM3u8SizeListener){
        this.url = url;
        this.onM3u8SizeListener = onM3u8SizeListener;

        try {
            queryM3u8Data();
        } catch (IOException e) {
            e.getMessage();
        }
    }

    private void queryM3u8Data() throws IOException {
        // A failed playlist fetch reports a size of 0 to the listener.
        HttpUtil.getInstance().doGetSyncForHeader(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (onM3u8SizeListener != null) {
                    onM3u8SizeListener.onSize(0);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String contentData = response.body().string();
                KLog.d(contentData);
                handlerM3u8Content(contentData);
            }
        });
    }
    private void handlerM3u8Content(String m3u8s) throws IOException {
        KLog.d(m3u8s);
        String firstTsName = getFirstTsName(m3u8s);
        // With no ".ts" lines the count is 0, so a successful length query reports 0.
        int tsCount = getTotalTsCount(m3u8s);
        // Segment names are taken as relative to the playlist's folder, so x/y/index.m3u8 with
        // seg0.ts gives x/y/seg0.ts.
        String firstTsUrl = getM3u8UrlRoot() + "/"+firstTsName;

        HttpUtil.getInstance().getContentLength(firstTsUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (onM3u8SizeListener != null) {
                    onM3u8SizeListener.onSize(0);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long size = 0L;
                // Every segment is assumed to be as long as the first, so the result is exact only
                // when all segments are the same size.
                size = response.body().contentLength() * tsCount;
                if(onM3u8SizeListener != null){
                    onM3u8SizeListener.onSize(size);
                }
            }
        });
    }

    private String getM3u8UrlRoot() {
        if(url == null) {
            return null;
        }
        // Needs at least one '/' in url; with none, lastIndexOf gives -1 and substring throws.
        int lastIndex = url.lastIndexOf("/");
        return url.substring(0, lastIndex);
    }

    private static String getFirstTsName(String content) {
        // Lines are split on \n only, so a line that ends in \r does not end with ".ts" and is not
        // matched.
        String contentArr[] = content.split("\n");
        for (int i = 0; i < contentArr.length; i++) {
            String line = contentArr[i];
            if (line != null) {
                if (line.endsWith(".ts")) {
                    return line;
                }
            }
        }
        return null;
    }
    private static int getTotalTsCount(String content) {
        String contentArr[] = content.split("\n");
        int count = 0;
        for (int i = 0; i < contentArr.length; i++) {
            String line = contentArr[i];
            if (line != null) {
                if (line.endsWith(".ts")) {
                    ++count;
                }

            }
        }
        return count;
    }
}
