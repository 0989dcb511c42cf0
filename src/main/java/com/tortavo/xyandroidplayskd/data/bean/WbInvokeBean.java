/*
 * Pairs a timestamp with one whiteboard payload, which may be a WbOpBean, a ShapeBean or a
 * PageBean. Callers test with the matching is... method first, because each typed getter casts and
 * throws ClassCastException on any other type. delayTs is 0 until it is set.
 */
package com.tortavo.xyandroidplayskd.data.bean;

public class WbInvokeBean{
    private int ts;
    private Object data;
    private int delayTs;

    public WbInvokeBean(int ts, Object data) {
        this.data = data;
        this.ts = ts;
    }


    public Object getData() {
        return data;
    }

    public boolean isWbOpBean(){
        return data instanceof WbOpBean;
    }

    public boolean isShapeBean(){
        return data instanceof ShapeBean;
    }

    public boolean isPageBean(){
        return data instanceof PageBean;
    }

    public WbOpBean getWbOpBean(){
        return (WbOpBean)data;
    }

    public ShapeBean getShapeBean(){
        return (ShapeBean)data;
    }

    public PageBean getPageBean(){
        return (PageBean)data;
    }

    public int getTs() {
        return ts;
    }

    public int getDelayTs() {
        return delayTs;
    }

    public void setDelayTs(int delayTs) {
        this.delayTs = delayTs;
    }
}
