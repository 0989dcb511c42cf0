/*
 * One callback that reports a live status as an int code.
 */
package com.tortavo.classroomproto.inter;

public interface OnLiveStatusListener {
    public void onLiveStatus(int status);
}
