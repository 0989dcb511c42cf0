package com.tortavo.classwhiteboardview.doodle.module;

/**
 * One point of a drawn stroke: position, its index (or pressure) in the stroke, and the document
 * page it belongs to. The laser-pen point also carries its kind (lastype) and whether it is
 * filled in from history.
 */
public class PointInfo {

    public double x;
    public double y;
    public int i;
    private String docId;
    private String pagerId;
    private int lastype;
    private boolean fillData;

    public PointInfo() {
    }

    public PointInfo(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public PointInfo(double x, double y, int i) {
        this.x = x;
        this.y = y;
        this.i = i;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public PointInfo setXY(double x, double y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public int getI() {
        return i;
    }

    public PointInfo setI(int i) {
        this.i = i;
        return this;
    }

    public String getDocId() {
        return docId;
    }

    public PointInfo setDocId(String docId) {
        this.docId = docId;
        return this;
    }

    public String getPagerId() {
        return pagerId;
    }

    public PointInfo setPagerId(String pagerId) {
        this.pagerId = pagerId;
        return this;
    }

    public int getLastype() {
        return lastype;
    }

    public void setLastype(int lastype) {
        this.lastype = lastype;
    }

    public boolean isFillData() {
        return fillData;
    }

    public void setFillData(boolean fillData) {
        this.fillData = fillData;
    }
}
