/*
 * Plain holder for a viewer's id and name, both null until set; nothing here validates or fills
 * them.
 */
package com.bokecc.sdk.mobile.live.pojo;

/**
 * 登录后的观看者。
 */
public class Viewer {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
