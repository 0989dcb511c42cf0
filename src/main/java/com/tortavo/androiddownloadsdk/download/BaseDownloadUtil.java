/*
 * Declares the download control calls, which are listener, context, start, pause, cancel and a
 * downloading query, all with empty bodies so subclasses override what they support. Here
 * isDownloading always reports false.
 */
package com.tortavo.androiddownloadsdk.download;

import android.content.Context;

import com.tortavo.androiddownloadsdk.core.DownThreadListener;

/**
 * 功能描述：下载base类
 */
public class BaseDownloadUtil {
    public void setDownThreadListener(DownThreadListener downThreadListener){

    }
    /**
    * <li>@@name:setContext</li>
    * <li>@@description:设置得到context对象</li>
    */
    public void setContext(Context context){
        
    }
    public synchronized void start() {

    }

    public void cancel() {

    }
    /**
    * <li>@@name:isDownloading</li>
    * <li>@@description:是否正在下载</li>
    */
    public boolean isDownloading(){
        return false;
    }

    /**
    * <li>@@name:pause</li>
    * <li>@@description:暂停</li>
    */
    public void pause() {

    }
}
