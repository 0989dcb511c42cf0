/*
 * Extends PointInfo with an id plus integer type, width, height and rect position fields, all set
 * through chainable setters. Each constructor forwards to the matching PointInfo constructor.
 * Fields that are never set stay 0 or null.
 */
package com.tortavo.classwhiteboardview.doodle.module;

public class PostPointInfo extends PointInfo {
    private String id;

    private int type;
    private int w;//宽
    private int h;//高
    private int rectX;
    private int rectY;

    public PostPointInfo(double x, double y, int pressure) {
        super(x, y, pressure);
    }

    public PostPointInfo(double x, double y) {
        super(x, y);
    }

    /**
     * PointInfo's no-argument constructor is called implicitly.
     */
    public PostPointInfo() {

    }

    public String getId() {
        return id;
    }

    /**
     * Setters return this, so a point can be built in one chained expression.
     */
    public PostPointInfo setId(String id) {
        this.id = id;
        return this;
    }

    public int getType() {
        return type;
    }

    public PostPointInfo setType(int type) {
        this.type = type;
        return this;
    }

    public int getW() {
        return w;
    }

    public PostPointInfo setW(int w) {
        this.w = w;
        return this;
    }

    public int getH() {
        return h;
    }

    public PostPointInfo setH(int h) {
        this.h = h;
        return this;
    }

    public int getRectX() {
        return rectX;
    }

    public PostPointInfo setRectX(int rectX) {
        this.rectX = rectX;
        return this;
    }

    public int getRectY() {
        return rectY;
    }

    public PostPointInfo setRectY(int rectY) {
        this.rectY = rectY;
        return this;
    }
}
