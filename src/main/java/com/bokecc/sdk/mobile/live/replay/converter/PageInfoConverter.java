/*
 * Maps one ReplayStaticPageInfo to a ReplayPageInfo. toReplayPageInfoList uses this default when
 * no subclass is given and drops any null result.
 */
package com.bokecc.sdk.mobile.live.replay.converter;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;

/**
 * 把回放翻页数据转成提供给使用者的翻页信息；可继承后改写 convert。
 */
public class PageInfoConverter {

    public ReplayPageInfo convert(ReplayStaticPageInfo info) {
        if (info == null) {
            return null;
        }
        ReplayPageInfo pageInfo = new ReplayPageInfo();
        pageInfo.setDocId(info.getDocId());
        pageInfo.setDocName(info.getDocName());
        // pageNum is exposed as pageIndex; width, height, mode, useSDK and encryptDocId are not
        // carried over.
        pageInfo.setPageIndex(info.getPageNum());
        pageInfo.setPageTitle(info.getPageTitle());
        pageInfo.setUrl(info.getUrl());
        pageInfo.setTime(info.getTime());
        String total = info.getDocTotalPage();
        int totalPage = 0;
        // Null, empty or non-numeric totals become 0; for example, "12" gives 12 but "12a" gives
        // 0.
        if (!TextUtils.isEmpty(total)) {
            try {
                totalPage = Integer.parseInt(total);
            } catch (NumberFormatException e) {
                totalPage = 0;
            }
        }
        pageInfo.setDocTotalPage(totalPage);
        return pageInfo;
    }
}
