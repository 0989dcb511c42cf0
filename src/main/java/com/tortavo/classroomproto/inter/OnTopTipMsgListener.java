/*
 * A top tip is shown by id with a target and content, then deleted by id.
 */
package com.tortavo.classroomproto.inter;

public interface OnTopTipMsgListener {
    public void TopTipMsgBC(long id,String target, String content);
    public void TopTipMsgDel(long id);
}
