/*
 * Raw page-turn entry from replay metadata. toReplayPageInfoList maps a list of these to
 * ReplayPageInfo through a PageInfoConverter. By default the converter copies the document and
 * page fields, renames pageNum to pageIndex and parses docTotalPage. A converter subclass can read
 * the fields the default drops.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.replay.converter.PageInfoConverter;
import java.util.ArrayList;
import java.util.List;

/**
 * 回放翻页数据（第一层元数据）
 */
public class ReplayStaticPageInfo {
    private String docId;
    private String docName;
    private int pageNum;
    private String pageTitle;
    private String url;
    /**
     * 翻页时间（秒）
     */
    private int time;
    /**
     * width, height, mode, useSDK and encryptDocId are not copied by the default converter.
     */
    private int width;
    private int height;
    /**
     * Kept as a String here; the converter turns it into an int, using 0 for null, empty or
     * non-numeric text.
     */
    private String docTotalPage;
    private int mode;
    private boolean useSDK;
    private String encryptDocId;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDocTotalPage() {
        return docTotalPage;
    }

    public void setDocTotalPage(String docTotalPage) {
        this.docTotalPage = docTotalPage;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isUseSDK() {
        return useSDK;
    }

    public void setUseSDK(boolean useSDK) {
        this.useSDK = useSDK;
    }

    public String getEncryptDocId() {
        return encryptDocId;
    }

    public void setEncryptDocId(String encryptDocId) {
        this.encryptDocId = encryptDocId;
    }

    /**
     * converter 为 null 时使用默认转换
     */
    public static ArrayList<ReplayPageInfo> toReplayPageInfoList(List<ReplayStaticPageInfo> list, PageInfoConverter converter) {
        // A new default converter is created on each call when none is given.
        PageInfoConverter pageInfoConverter = converter == null ? new PageInfoConverter() : converter;
        ArrayList<ReplayPageInfo> result = new ArrayList<ReplayPageInfo>();
        // A null list gives an empty list rather than null.
        if (list == null) {
            return result;
        }
        for (ReplayStaticPageInfo info : list) {
            // Entries the converter maps to null are skipped, so the result can be shorter than
            // the input. Order is kept: inputs A, B, C with B mapped to null give A, C.
            ReplayPageInfo pageInfo = pageInfoConverter.convert(info);
            if (pageInfo != null) {
                result.add(pageInfo);
            }
        }
        return result;
    }

}
