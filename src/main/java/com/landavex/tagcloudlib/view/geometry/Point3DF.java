/*
 * Mutable point of three float coordinates that are public for direct access; each method changes
 * the point in place and none allocates a new one.
 */
package com.landavex.tagcloudlib.view.geometry;

public class Point3DF {

    public float x, y, z;

    public Point3DF() {
    }

    public Point3DF(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Point3DF(Point3DF p) {
        x = p.x;
        y = p.y;
        z = p.z;
    }

    public final void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void copyFrom(Point3DF other) {
        x = other.x;
        y = other.y;
        z = other.z;
    }

    public final void negate() {
        x = -x;
        y = -y;
        z = -z;
    }

    public final void translate(float dx, float dy, float dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    /**
     * Exact float comparison: 0.0f matches -0.0f, NaN matches nothing, and values that differ only
     * by rounding error do not match.
     */
    public final boolean isAt(float px, float py, float pz) {
        return (x == px) && (y == py) && (z == pz);
    }

    @Override
    public String toString() {
        return "Point3DF(" + x + ", " + y + ", " + z + ")";
    }

}
