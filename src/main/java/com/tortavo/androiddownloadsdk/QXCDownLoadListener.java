package com.tortavo.androiddownloadsdk;

/**
 * des:下载监听 , 此处监听如果有多个的时候 , 会向所有触发 , 比如同时监听一个id , 则onPause或 onError 方法 , 会接到两个回调
 */
public interface QXCDownLoadListener {
    /**
     * 下载出错的回调
     *
     * @param id              id
     * @param exParams        额外参数
     * @param errorCode       错误码
     * @param exception       异常
     */
    void onError(String id, Object exParams, int errorCode, Exception exception);

    /**
     * 下载暂停
     * @param id        id
     * @param exParams 额外参数
     */
    void onPause(String id, Object exParams);

    /**
     * 准备开始下载的回调
     *
     * @param id       id
     * @param exParams 额外参数
     */
    void onStart(String id, Object exParams);

    /**
     * 更新进度
     * @param id          id
     * @param exParams    额外参数
     * @param totalCount  总数目
     * @param currentCount 已完成数目
     * @param downloadRate 下载速度
     */
    void onProgress(String id, Object exParams, long totalCount, long currentCount, long downloadRate);

    /**
     * 下载完成
     * @param id         id
     * @param exParams   额外参数
     * @param totalCount 总数目
     */
    void onFinished(String id, Object exParams, long totalCount);
}
