/*
 * Holds one playback line: a fixed key, title and query URL, plus two mutable flags. The line
 * manager sets these flags to mark which line is current and which line is the fallback master.
 */
package com.tortavo.xyandroidplayskd.bean;

public class PlayBackLineBean {
    private final String key;
    private final String title;
    private final String queryUrl;
    private boolean isSelected; //选中的线路
    /**
     * Stays false unless setMaster is called, so a freshly built line is never the master by
     * itself.
     */
    private boolean isMaster = false; //是否是主要线路 当前仅跟随返回数据的第一条线路

    public PlayBackLineBean(String key, String title, String queryUrl,
                            boolean isSelected) {
        this.key = key;
        this.title = title;
        this.queryUrl = queryUrl;
        this.isSelected = isSelected;
    }

    public void setMaster(boolean master){isMaster = master;}
    public boolean isMaster(){ return isMaster;}
    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
