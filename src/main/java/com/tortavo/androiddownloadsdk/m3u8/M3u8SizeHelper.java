/*
 * Adds up the estimated sizes of the playlist entries in a list, querying them one at a time and
 * reporting the total once. The constructor starts the walk. Each QueryM3u8Size result adds to
 * totalSize and moves on to the next entry, and entries that ToolUtils.isM3u8 rejects are skipped
 * on the same call stack.
 */
package com.tortavo.androiddownloadsdk.m3u8;

import com.tortavo.classcommonlib.utils.ToolUtils;

import java.util.List;

public class M3u8SizeHelper {

    private int index = 0;
    private long totalSize = 0;
    private List<String> downList;
    private OnM3u8SizeListener onM3u8SizeListener;

    public M3u8SizeHelper(List<String> downList, OnM3u8SizeListener onM3u8SizeListener) {
        this.downList = downList;
        this.onM3u8SizeListener = onM3u8SizeListener;

        start();
    }

    private void start() {
        // An empty list reports 0 from inside the constructor.
        if (index >= downList.size()) {
            if (onM3u8SizeListener != null) {
                onM3u8SizeListener.onSize(totalSize);
            }
        } else {
            String text = downList.get(index++);

            if (ToolUtils.isM3u8(text)) {
                new QueryM3u8Size(text, new OnM3u8SizeListener() {
                    @Override
                    public void onSize(long size) {
                        totalSize = totalSize + size;

                        start();
                    }
                });
            } else {
                start();
            }
        }
    }


}
