/*
 * Two callbacks, graffiti broadcast and stop, each carrying only a long ts.
 */
package com.tortavo.classroomproto.inter;

public interface OnGraffitiListener {
    public void graffitiBC(long ts);
    public void graffitiStop(long ts);
}
