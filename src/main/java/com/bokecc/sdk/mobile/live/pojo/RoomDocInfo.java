/*
 * Describes one room document and its pages, with each Page stored in a map under an Integer key.
 * The default map is a TreeMap, so iterating getPages() gives pages in ascending key order; for
 * example, keys added as 3, 1, 2 come back as 1, 2, 3.
 */
package com.bokecc.sdk.mobile.live.pojo;

import java.util.Map;
import java.util.TreeMap;

/**
 * 直播间文档信息，页面按页码存放
 */
public class RoomDocInfo {
    private String docId;
    private String docName;
    private int sign;
    private Map<Integer, Page> pages = new TreeMap<Integer, Page>();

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

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public Map<Integer, Page> getPages() {
        return pages;
    }

    /**
     * The given map replaces the TreeMap as is, so key order then depends on the caller's map
     * type. getPages() returns this live map, not a copy.
     */
    public void setPages(Map<Integer, Page> pages) {
        this.pages = pages;
    }

    public static class Page {
        private int pageIndex;
        private String title;
        private String src;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
