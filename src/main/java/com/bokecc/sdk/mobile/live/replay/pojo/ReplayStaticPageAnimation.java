/*
 * Raw document animation entry tied to a docId and pageNum, with a step count, a time and the
 * unparsed payload string. Nothing in this class parses data or checks that step or pageNum are in
 * range.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * 回放文档动画数据
 */
public class ReplayStaticPageAnimation {
    private String docId;
    private int pageNum;
    /**
     * 动画步数
     */
    private int step;
    /**
     * 时间（秒）
     */
    private int time;
    /**
     * 原始数据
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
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
