/*
 * One callback that delivers a hand-up operation status as an int.
 */
package com.tortavo.classroomproto.inter;

public interface OnBigClassHandUpListener {
    public void handUpOp(int opstatus);
}
