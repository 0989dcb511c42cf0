/*
 * Describes one file to download for playback: its id, URL, file name, type, message type and
 * size. It converts to and from fastjson objects. Its message type separates live items from media
 * items, using the same values the room parser matches.
 */
package com.tortavo.androiddownloadsdk.dataplay;

import com.alibaba.fastjson.JSONObject;

public class DataPlayDownBean {
    /**
     * These values are compared with the msgtype field of room messages: 52 marks live CDN items
     * and 62 marks media items.
     */
    public final static int MSG_TYPE_LIVE = 52;
    public final static int MSG_TYPE_MEDIA = 62;
    private String type;
    private int msgType;
    /**
     * Stays zero unless setSize is called. The parsers set it for live CDN items and for media
     * documents.
     */
    private long size = 0;
    private String id;
    private String url;
    private String fileName;

    public DataPlayDownBean(String id, String url, String fileName) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isPlayMedia() {
        return msgType == MSG_TYPE_MEDIA;
    }

    public boolean isLiveMedia() {
        return msgType == MSG_TYPE_LIVE;
    }

    /**
     * The id is not written here, so a bean rebuilt from this output by jsonToBean gets a null id.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("fileName", fileName);
        jsonObject.put("size", size);
        jsonObject.put("type", type);
        jsonObject.put("msgType", msgType);
        return jsonObject;
    }

    public static DataPlayDownBean jsonToBean(JSONObject jsonObject) {
        String id = jsonObject.getString("id");
        String url = jsonObject.getString("url");
        String fileName = jsonObject.getString("fileName");
        // getLong and getInteger return boxed values, so a missing size or msgType key throws
        // NullPointerException when unboxed.
        long size = jsonObject.getLong("size");
        String type = jsonObject.getString("type");
        int msgType = jsonObject.getInteger("msgType");
        DataPlayDownBean dataPlayDownBean = new DataPlayDownBean(id, url, fileName);
        dataPlayDownBean.setSize(size);
        dataPlayDownBean.setMsgType(msgType);
        dataPlayDownBean.setType(type);
        return dataPlayDownBean;
    }
}
