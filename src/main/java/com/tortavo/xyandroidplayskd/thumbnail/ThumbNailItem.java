/*
 * Holds one page thumbnail: its document and page ids, image url, a timestamp used for ordering
 * and seeking, and flags for selection and for whether the page came from a local note.
 */
package com.tortavo.xyandroidplayskd.thumbnail;

public class ThumbNailItem {

    private boolean isSelected = false;
    private boolean isLocal = false;
    private String docId;
    private String pageId;
    private String url;
    /**
     * Timestamp of the page; stays 0 until setTs is called.
     */
    private long ts;

    public ThumbNailItem(String docId, String pageId, String url) {
        this.docId = docId;
        this.pageId = pageId;
        this.url = url;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getDocId() {
        return docId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getUrl() {
        return url;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public long getTs() {
        return ts;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The copy keeps the ids, url, ts and selection, but the local flag is not carried over, so
     * the copy reports isLocal() as false.
     */
    public ThumbNailItem copy() {
        ThumbNailItem item2 = new ThumbNailItem(getDocId(), getPageId(), getUrl());
        item2.setTs(this.getTs());
        item2.setSelected(this.isSelected);

        return item2;
    }
}
