/*
 * Describes one document page: its document id and name, the page title and address, its index and
 * the document's total page count, its width and height, and the mode and useSDK settings. Nothing
 * here checks ranges or ties pageIndex to totalPage. Every number defaults to 0 and useSDK to
 * false until set.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * 文档页信息
 */
public class PageInfo {
    private String docId;
    private String docName;
    private String pageTitle;
    private String pageUrl;
    private int pageIndex;
    private int totalPage;
    private int width;
    private int height;
    private int mode;
    private boolean useSDK;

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

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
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
}
