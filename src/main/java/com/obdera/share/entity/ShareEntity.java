/*
 * Carries the outcome of one share: platform, title, url and a success flag, filled through the
 * four-argument constructor or through setters. The no-argument constructor leaves the strings
 * null and success false. toString prints all four fields, showing a null string as null.
 */
package com.obdera.share.entity;

import java.io.Serializable;

/**
 * Result of a share started from a web page, sent back to the page (shareSuccess(json)).
 */
public class ShareEntity implements Serializable {

    /** platform shared to, e.g. WEIXIN, QQ */
    private String platform;
    private String title;
    private String url;
    /** true when the share went through */
    private boolean success;

    public ShareEntity() {
    }

    public ShareEntity(String platform, String title, String url, boolean success) {
        this.platform = platform;
        this.title = title;
        this.url = url;
        this.success = success;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Example: new ShareEntity("QQ", "t", "u", true) prints ShareEntity{platform='QQ',
        // title='t', url='u', success=true}.
        return "ShareEntity{platform='" + platform + "', title='" + title + "', url='" + url + "', success=" + success + '}';
    }
}
