/*
 * Holds, for one home page row, an int view type and a string icon URL, both only stored and
 * returned as given.
 */
package com.obdera.ruidalawmaster.home_page.model.entity;

/**
 * Description: 首页items的viewHolder实体类
 */
public class HomePageViewHolderData {
    private int viewType;
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
