/*
 * Wraps a template type as a String; DWLiveReplay builds one from the numeric login template type
 * through String.valueOf.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * 直播间模板：类型 1~6（4、5 带文档）。
 */
public class TemplateInfo {

    private String type;

    public TemplateInfo() {
    }

    public TemplateInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
