/*
 * Callback interface with one method that receives only a room id.
 */
package com.tortavo.classroomproto.inter;

public interface OnBigClassDebugDeviceStopMediaListener {
    //上麦用户主动停止设备调试
    public void onStopMedia(long roomId);
}
