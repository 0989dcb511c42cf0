package com.tortavo.androiddownloadsdk;

/**
 * des:检查正在删除的监听器
 */
public interface QXCPauseForDelListener {
    /**
     * 回调已经暂停了 , 请开始删除操作
     */
    void paused();
}
