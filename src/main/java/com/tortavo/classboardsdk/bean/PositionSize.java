/*
 * Holds a window's fractional placement. The constructor goes through the same update method, so
 * both always set all four values together.
 */
package com.tortavo.classboardsdk.bean;

/**
 * Position and size of a document window, as fractions (0..1) of the whiteboard.
 */
public class PositionSize {

    private double x;
    private double y;
    private double w;
    private double h;

    public PositionSize(double x, double y, double w, double h) {
        updatedouble(x, y, w, h);
    }

    /**
     * Replaces all four values at once. Nothing checks them, so numbers outside 0..1 are kept as
     * given.
     */
    public void updatedouble(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getW() {
        return w;
    }

    public double getH() {
        return h;
    }
}
