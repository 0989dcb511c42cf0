/*
 * Mutable pair of float values, each with its own getter and setter and no checks.
 */
package com.tortavo.classcommonlib.gifanim;

/**
 * A point or size with float coordinates, read from a GIF animation description.
 */
public class Point {

    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
