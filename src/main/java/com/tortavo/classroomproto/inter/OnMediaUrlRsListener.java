/*
 * One callback that delivers two URL strings once a media URL is returned.
 */
package com.tortavo.classroomproto.inter;

//获取播放连接返回接口
public interface OnMediaUrlRsListener {
    public void onMediaUtrlRs(String mediaUrl,String successUrl);
}
