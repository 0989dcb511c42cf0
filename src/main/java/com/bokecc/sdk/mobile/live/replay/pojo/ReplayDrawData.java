/*
 * Holds one drawing event for a document page: the docId and pageNum it belongs to, when it
 * occurs, and the drawing payload as an unparsed string. Nothing here validates or parses it.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * 回放画笔数据
 */
public class ReplayDrawData {
    private String docId;
    private int pageNum;
    /**
     * 时间（秒）
     */
    private int time;
    /**
     * 画笔 JSON
     */
    private String data;

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
