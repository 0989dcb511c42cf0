/*
 * Records one whiteboard message at a timestamp on a document page. The first constructor carries
 * a position value and leaves shapeType at 0 and shapeData null. The second carries a shape type
 * with its data and leaves pos at 0.
 */
package com.tortavo.xyandroidplayskd.data.bean;

public class ShapeBean {
    private int ts;
    private double pos;
    private int msgType;
    private String docId; //ppt
    private String pageId;//ppt
    private int shapeType;
    private String shapeData;

    public ShapeBean(int ts, int msgType, String docId, String pageId, double pos) {
        this.ts = ts;
        this.msgType = msgType;
        this.docId = docId;
        this.pageId = pageId;
        this.pos = pos;
    }

    public ShapeBean(int ts, int msgType, String docId, String pageId, int shapeType, String shapeData) {
        this.ts = ts;
        this.msgType = msgType;
        this.docId = docId;
        this.pageId = pageId;
        this.shapeType = shapeType;
        this.shapeData = shapeData;
    }

    public int getTs() {
        return ts;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getDocId() {
        return docId;
    }

    public String getPageId() {
        return pageId;
    }

    public int getShapeType() {
        return shapeType;
    }

    public String getShapeData() {
        return shapeData;
    }

    @Override
    public String toString() {
        // docId and pageId are joined with no separator, so the page id follows the document id
        // directly.
        return "ts = " + ts + " page = " + docId + pageId + " shapeType = " + shapeType;
    }
}
