package com.tortavo.classroomproto.bean;

/**
 * Where a user's video window sits on the whiteboard, as fractions of the board size.
 */
public class WbUserVideoPos {

    private String userId;
    private double x;
    private double y;
    private double w;
    private double h;

    public WbUserVideoPos(String userId, double x, double y, double w, double h) {
        this.userId = userId;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public String getUserId() {
        return userId;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getW() {
        return w;
    }

    public double getH() {
        return h;
    }
}
