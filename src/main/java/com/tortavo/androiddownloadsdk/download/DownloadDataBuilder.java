/*
 * Fluent builder that collects download settings into public fields; each setter returns this, and
 * build() hands the whole builder to a new DownLoadManager. intervalSec defaults to 1 and
 * isOpenEncry to false.
 */
package com.tortavo.androiddownloadsdk.download;

import android.content.Context;

import com.tortavo.androiddownloadsdk.DownLoadManager;
import com.tortavo.androiddownloadsdk.core.DownloadListner;

import java.util.List;

public class DownloadDataBuilder {
    public Context context;
    public float intervalSec = 1;
    public List<String> urlList;
    public long fileSize;
    public DownloadListner downloadListner;
    public String id;
    public String filePath;
    public boolean isOpenEncry=false;
    public String token;
    public DownloadDataBuilder with(Context context) {
        this.context = context;
        return this;
    }
    public DownloadDataBuilder id(String id) {
        this.id = id;
        return this;
    }
    /**
     * The raw List is stored as the List<String> field without checking element types.
     */
    public DownloadDataBuilder urlList(List urlList) {
        this.urlList = urlList;
        return this;
    }
    public DownloadDataBuilder filePath(String path) {
        this.filePath = path;
        return this;
    }
    public DownloadDataBuilder fileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }
    public DownloadDataBuilder intervalSec(float intervalSec) {
        this.intervalSec = intervalSec;
        return this;
    }
    public DownloadDataBuilder addDownListener(DownloadListner listner) {
        this.downloadListner = listner;
        return this;
    }

    public DownloadDataBuilder token(String token) {
        this.token = token;
        return this;
    }

    public DownloadDataBuilder openEncry(boolean isOpen) {
        this.isOpenEncry = isOpen;
        return this;
    }

    /**
     * Nothing is validated here, so unset fields such as urlList or context reach DownLoadManager
     * as null.
     */
    public DownLoadManager build() {
        return new DownLoadManager(this);
    }
}
