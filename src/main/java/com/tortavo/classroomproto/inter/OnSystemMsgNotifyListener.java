/*
 * One callback that passes a notice type code and the message text.
 */
package com.tortavo.classroomproto.inter;

//系统通知
public interface OnSystemMsgNotifyListener {
    public void onSystenMsg(int notiftype,String msg);
}
