package com.tortavo.classroomproto.inter;

/**
 * 双师 顶置tip 回调
 */
public interface OnTopTipRemoveListener {
    /**
     * Double-teacher top tip removal, keyed by id.
     */
    public void onTopTipRemove(long id);
}
