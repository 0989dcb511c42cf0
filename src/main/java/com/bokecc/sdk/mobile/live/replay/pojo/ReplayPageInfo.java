/*
 * Viewer-facing page-turn entry, built by PageInfoConverter.convert from a ReplayStaticPageInfo or
 * by a subclass that overrides convert.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * 提供给使用者的翻页信息
 */
public class ReplayPageInfo {
    private String docId;
    private String docName;
    /**
     * Filled from the source pageNum.
     */
    private int pageIndex;
    private String pageTitle;
    private String url;
    /**
     * 翻页时间（秒）
     */
    private int time;
    /**
     * Parsed from the source's String total. It is 0 when that total was null, empty or not a
     * number, so a real 0 cannot be told apart from a missing value.
     */
    private int docTotalPage;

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

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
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

    public int getDocTotalPage() {
        return docTotalPage;
    }

    public void setDocTotalPage(int docTotalPage) {
        this.docTotalPage = docTotalPage;
    }

}
