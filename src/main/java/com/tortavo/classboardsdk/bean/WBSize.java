/*
 * Mutable pixel rectangle for the whiteboard area. Each field has its own setter and none is
 * checked, so a zero or negative width or height is stored as given.
 */
package com.tortavo.classboardsdk.bean;

/**
 * Position and size (px) of the whiteboard area on screen.
 */
public class WBSize {

    private int x;
    private int y;
    private int w;
    private int h;

    public WBSize(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
