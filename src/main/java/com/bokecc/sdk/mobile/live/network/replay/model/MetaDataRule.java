/*
 * Holds the first-level addresses of the replay's layered data, one per kind: broadcasts, chat,
 * questions and answers, practice, pages, animations, drawings and global drawings. Nothing is
 * parsed or substituted here. Every field is null until its setter runs, and filling the document
 * and page placeholders is left to the caller.
 */
package com.bokecc.sdk.mobile.live.network.replay.model;

/**
 * 分层规则：第一层各类数据的地址；draw 地址中的 {docId}、{pageNum} 替换为文档 id 与页码
 */
public class MetaDataRule {
    private String broadcastUrl;
    private String chatUrl;
    private String qaUrl;
    private String practiceUrl;
    private String pageUrl;
    private String animationUrl;
    private String drawUrl;
    private String globalDrawUrl;

    public String getBroadcastUrl() {
        return broadcastUrl;
    }

    public void setBroadcastUrl(String broadcastUrl) {
        this.broadcastUrl = broadcastUrl;
    }

    public String getChatUrl() {
        return chatUrl;
    }

    public void setChatUrl(String chatUrl) {
        this.chatUrl = chatUrl;
    }

    public String getQaUrl() {
        return qaUrl;
    }

    public void setQaUrl(String qaUrl) {
        this.qaUrl = qaUrl;
    }

    public String getPracticeUrl() {
        return practiceUrl;
    }

    public void setPracticeUrl(String practiceUrl) {
        this.practiceUrl = practiceUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getDrawUrl() {
        return drawUrl;
    }

    public void setDrawUrl(String drawUrl) {
        this.drawUrl = drawUrl;
    }

    public String getGlobalDrawUrl() {
        return globalDrawUrl;
    }

    public void setGlobalDrawUrl(String globalDrawUrl) {
        this.globalDrawUrl = globalDrawUrl;
    }

}
