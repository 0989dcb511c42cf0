/*
 * Two callbacks; the second also carries the room, the user and the media type.
 */
package com.tortavo.classroomproto.inter;

public interface OnBigClassUpMediaListener {
    //上下麦通知
    public void notifyUserOpenMedia(int mediaType, int status);
    //上下麦主动邀请结果
    public void mediaInteractRq(long roomId, long userId, int opstatus, int mediaType);

}
