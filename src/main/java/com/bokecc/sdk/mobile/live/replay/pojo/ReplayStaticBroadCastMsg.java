/*
 * Raw broadcast entry from replay metadata. ReplayBroadCastMsg.toReplayBroadCastMsgList copies
 * only content and time from it, so id, publisherId and publisherName never reach the
 * viewer-facing list. For example, an entry with time 120 and content "hi" becomes a
 * ReplayBroadCastMsg with just those two values.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

/**
 * 回放广播消息（第一层元数据）
 */
public class ReplayStaticBroadCastMsg {
    private String id;
    private String content;
    /**
     * 时间（秒）
     */
    private int time;
    private String publisherId;
    private String publisherName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

}
