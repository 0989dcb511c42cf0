/*
 * Data callbacks pass untyped Objects that implementers must cast, and errors carry a retry count.
 */
package com.tortavo.classroomproto.inter;

public interface OnDataPlayListener {
    //初始化房间信息区返回
    public void roomInitDataRs(Object msg);
    //初始化白板数据返回
    public void wbInitDataRs(Object msg);
    //完成单页白板数据返回
    public void wbPageDataRs(Object msg);
    //错误返回
    public void onError(int retrycnt,String notice);
}
