/*
 * Holds one whiteboard operation: its message type, its timestamp and a payload that the typed
 * getters read as a fastjson JSONObject. Named accessors such as getDocId and getPageCount forward
 * to those getters with fixed keys. A used flag records handling, but only for a limited set of
 * types.
 */
package com.tortavo.xyandroidplayskd.data.bean;

import com.alibaba.fastjson.JSONObject;

public class WbOpBean {
    private int msgType;
    private int ts;
    private Object data;

    private boolean isUsed = false;

    public WbOpBean(int ts, int msgType, Object data) {
        this.msgType = msgType;
        this.ts = ts;
        this.data = data;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getTs() {
        return ts;
    }

    public Object getData() {
        return data;
    }

    public String getStringValue(String key) {
        // data must be a JSONObject. Any other non-null object makes this cast throw
        // ClassCastException, and null data fails at containsKey.
        JSONObject object = (JSONObject) data;
        if (object.containsKey(key)) {
            return object.getString(key);
        }

        // A missing key gives null here, unlike the "" that RoomBean returns.
        return null;
    }

    public int getIntegerValue(String key) {
        JSONObject object = (JSONObject) data;
        if (object.containsKey(key)) {
            return object.getInteger(key);
        }

        // A missing key reads as 0, so getPageCount cannot tell an absent count from zero.
        return 0;
    }

    public double getDoubleValue(String key) {
        JSONObject object = (JSONObject) data;
        if (object.containsKey(key)) {
            return object.getDoubleValue(key);
        }

        return 0;
    }

    public String getDocId() {
        return getStringValue("docId");
    }

    public String getPageId() {
        return getStringValue("pageId");
    }

    public String getDocUrl() {
        return getStringValue("docUrl");
    }

    public int getPageCount() {
        return getIntegerValue("pageCount");
    }

    public String user() {
        return getStringValue("user");
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        // only these message types can be marked as used
        if (this.msgType == 1001
                || this.msgType == 1015
                ) {
            // For other types this line is skipped, so isUsed() stays false however often
            // setUsed(true) is called.
            isUsed = used;
        }
    }

    @Override
    public String toString() {
        return "msgType = " + msgType + " " + data;
    }
}
