/*
 * Serializable base class carrying one download URL that subclasses inherit; it stays null until
 * setDownloadUrl is called.
 */
package com.obdera.core.bean;

import java.io.Serializable;

/**
 * Base of the old framework's items that can be downloaded: where the file is fetched from.
 */
public class BaseBean implements Serializable {

    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
