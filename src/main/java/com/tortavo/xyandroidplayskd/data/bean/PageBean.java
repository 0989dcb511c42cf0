/*
 * Represents one visit to a document page, from ts until endTs, and collects the shapes drawn
 * during it. Shapes are appended through addShape. The time tests and getShapeBeanListByRange then
 * answer which shapes fall in a playback interval. pos and url are stored for callers and start as
 * -1 and null.
 */
package com.tortavo.xyandroidplayskd.data.bean;

import com.tortavo.classcommonlib.log.KLog;

import java.util.ArrayList;
import java.util.List;

public class PageBean {
    private int ts;
    private String docId;
    private String pageId;
    private String user;
    /**
     * Stays 0 until setEndTs is called, so before that isTimeIn is false for every time above 0.
     */
    private int endTs;

    private List<ShapeBean> shapeBeanList = new ArrayList<>();
    private double pos = -1;
    private String url;


    public PageBean(int ts, String docId, String pageId, String user) {
        this.ts = ts;
        this.docId = docId;
        this.pageId = pageId;
        this.user = user;
    }

    public int getTs() {
        return ts;
    }

    public String getDocId() {
        return docId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getUser() {
        return user;
    }

    public void setEndTs(int endTs) {
        this.endTs = endTs;
    }

    public boolean isTimeIn(int time) {
        if (time < ts || time > endTs) {
            return false;
        }
        return true;
    }

    public boolean isTimeInForOutTs(int startTime, int endTime) {
        if (startTime > ts || endTime < endTs) {
            return false;
        }
        return true;
    }

    /**
     * Exact negation of isTimeAtRanged: true when the page span and [startTime, endTime] share no
     * point.
     */
    public boolean isTimeNotAllInForOutTs(int startTime, int endTime) {
        if (ts > endTime || endTs < startTime) {
            return true;
        }

        return false;

    }

    public boolean isTimeAtRanged(int startTime, int endTime) {
        if (ts > endTime) {
            return false;
        }

        if (endTs < startTime) {
            return false;
        }

        return true;
    }


    public void addShape(ShapeBean shapeBean) {
        shapeBeanList.add(shapeBean);
    }


    /**
     * Keeps shapes with startTs <= ts < endTs in insertion order and logs each one. For example,
     * shapes at 100 and 200 with range 100..200 return only the one at 100.
     */
    public List<ShapeBean> getShapeBeanListByRange(int startTs, int endTs) {
        List<ShapeBean> shapeBeans = new ArrayList<>();
        for (int index = 0; index < shapeBeanList.size(); index++) {
            ShapeBean shapeBean = shapeBeanList.get(index);
            if (shapeBean.getTs() >= startTs && shapeBean.getTs() < endTs) {
                shapeBeans.add(shapeBean);
            }
        }

        if(shapeBeans.size() > 0){
            KLog.d("getShapeBeanListByRange shapeBean ----------- ");
        }

        for (int index = 0; index < shapeBeans.size(); index++) {
            ShapeBean shapeBean = shapeBeans.get(index);
            KLog.d("getShapeBeanListByRange shapeBean ts = " + shapeBean.getTs() + " page = " + shapeBean.getDocId() +shapeBean.getPageId() + " shapeType = " + shapeBean.getShapeType());
        }


        return shapeBeans;
    }

    public void setPos(double pos) {
        this.pos = pos;
    }

    public double getPos() {
        return pos;
    }

    public List<ShapeBean> getShapeBeanList() {
        return shapeBeanList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String toString(){
        return  docId + pageId + " ts " + ts;
    }
}
