package com.tortavo.androiddownloadsdk.utils;

/**
 * 文件删除监听接口
 */
public interface FileDeleteListener {

    /**
     * 文件删除成功
     */
    void onDeleteSuccess();

    /**
     * 文件删除失败
     */
    void onDeleteFailed();

}
