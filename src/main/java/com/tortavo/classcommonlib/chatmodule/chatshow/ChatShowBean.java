/*
 * Holds one chat message: sender fields, the raw JSON message, its derived content type and gif
 * resource, and display state such as the styled text and @-highlight flags. A bean is filled
 * either by a constructor taking the JSON string or by parseJson taking a JSON object. Both paths
 * end in update(), which reads the JSON "type" into contentType and, for gif messages, resolves
 * content.txt to a resource through ChatGifUtils. parseJson also calls updateUserInfo to read
 * optional fields under "exparam". The plain message and SpannableString are filled in later by
 * ChatShowView.
 */
package com.tortavo.classcommonlib.chatmodule.chatshow;

import android.text.SpannableString;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.chatmodule.ChatGifUtils;

public class ChatShowBean {
    /**
     * These values are compared with the JSON "type" field; only MSG_TYPE_GIF triggers extra
     * parsing in update().
     */
    public static final int MSG_TYPE_NORMAL = 1;
    public static final int MSG_TYPE_GIF = 10;
    public static final int MSG_TYPE_IMAGE = 11;

    public static final int CHAT_TYPE_NORMAL = MSG_TYPE_NORMAL;
    public static final int CHAT_TYPE_GIF = MSG_TYPE_GIF;

    public static final int TYPE_STUDENT = 1;
    public static final int TYPE_TEACHER = 2;
    public static final int TYPE_ADMIN = 3;

    private String userId;

    private String name;
    private int type;
    private String message;
    /**
     * Raw JSON text of the message. While it is null, update() returns at once and contentType
     * stays CHAT_TYPE_NORMAL.
     */
    private String jsonMsg = null;
    private boolean isMe = false;
    private long time;


    private boolean isScrollToBottom = true;
    private SpannableString ss;
    private int index = 0;
    private String extraData;


    /**
     * The adapter uses the highlighted left background only when both flags are true.
     */
    private boolean isAtSelf = false;
    private boolean isAtSelfClick = false;

    private int contentType = CHAT_TYPE_NORMAL;
    private int gifResId;
    private String uuid;
    private boolean isDel = false;
    private String id;

    /**
     * vip类型
     */
    private String vipType;

    /**
     * 头像url
     */
    private String headUrl;

    public ChatShowBean() {
    }

    /**
     * msg is stored as jsonMsg, not as message, which stays null until setMessage is called.
     * update() derives contentType and gifResId right away.
     */
    public ChatShowBean(String userId, String name, int type, String msg, boolean isMe, long time) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.jsonMsg = msg;
        this.isMe = isMe;
        this.time = time;
        update();
    }

    public ChatShowBean(String userId, String name, int type, String msg, boolean isMe, long time, boolean isScrollToBottom) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.jsonMsg = msg;
        this.isMe = isMe;
        this.time = time;

        this.isScrollToBottom = isScrollToBottom;

        update();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public boolean isDel() {
        return isDel;
    }

    public int getContentType() {
        return contentType;
    }

    public void setAtSelfClick(boolean atSelfClick) {
        isAtSelfClick = atSelfClick;
    }

    public boolean isAtSelfClick() {
        return isAtSelfClick;
    }

    public boolean isAtSelf() {
        return isAtSelf;
    }

    public void setAtSelf(boolean atSelf) {
        isAtSelf = atSelf;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public String getJsonMsg() {
        return jsonMsg;
    }


    public boolean isMe() {
        return isMe;
    }

    public long getTime() {
        return time;
    }

    public void setSs(SpannableString ss) {
        this.ss = ss;
    }

    public SpannableString getSs() {
        return ss;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isScrollToBottom() {
        return isScrollToBottom;
    }


    /**
     * Rebuilds from the constructor arguments only. message, ss, id, uuid, index, isDel, the @
     * flags, vipType, headUrl and extraData return to their defaults. contentType and gifResId are
     * derived again by update().
     */
    public ChatShowBean copy() {
        return new ChatShowBean(this.userId, this.name, this.type, this.jsonMsg, this.isMe, this.time,
                this.isScrollToBottom);
    }

    /**
     * Only keys present under "exparam" overwrite vipType, headUrl and extraData; absent keys keep
     * earlier values. Any exception, such as from a malformed or missing jsonMsg or a missing
     * object, is caught and printed, and the fields are left unchanged.
     */
    public void updateUserInfo() {
        try {
            JSONObject jsonObject = JSON.parseObject(jsonMsg);
            if (jsonObject.containsKey("exparam")) {
                JSONObject info = jsonObject.getJSONObject("exparam");
                if (info.containsKey("viptype")) {
                    vipType = info.getString("viptype");
                }

                if (info.containsKey("headurl")) {
                    headUrl = info.getString("headurl");
                }
                if (info.containsKey("extraData")) {
                    extraData = info.getString("extraData");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public String getVipType() {
        return vipType;
    }

    public String getHeadUrl() {
        return headUrl;
    }


    public void setGifResId(int gifResId) {
        this.gifResId = gifResId;
    }

    public int getGifResId() {
        return gifResId;
    }

    /**
     * Example: {"type":10,"content":{"txt":" smile "}} sets contentType to 10 and gifResId to
     * ChatGifUtils.getGifResId("smile"). If "type" is absent, unboxing the null Integer throws,
     * and the exception is caught, so contentType keeps its old value.
     */
    public void update() {
        String jsonMsg = this.jsonMsg;
        if (jsonMsg == null) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(jsonMsg);

            int type = jsonObject.getInteger("type");
            // contentType is stored before the gif check, so every type is kept. gifResId is only
            // touched for gif messages.
            this.contentType = type;

            if (type == MSG_TYPE_GIF) {
                if (jsonObject.containsKey("content")) {
                    JSONObject content = jsonObject.getJSONObject("content");
                    if (content != null) {
                        String txt = content.getString("txt");
                        if (txt != null) {
                            this.gifResId = ChatGifUtils.getGifResId(txt.trim());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * "type" must be a numeric string, because Integer.parseInt throws on a non-numeric or null
     * value and nothing here catches it. time is reset to 0, and id defaults to "" when the key is
     * missing. jsonMsg must be assigned before the two update calls at the end, since both parse
     * it.
     */
    public void parseJson(JSONObject data) {
        this.jsonMsg=data.getString("msg");
        this.type= Integer.parseInt(data.getString("type"));
        this.time = 0L;
        this.name = data.getString("name");
        this.userId = data.getString("userid");
        this.id = "";
        if (data.containsKey("id")) {
            this.id = data.getString("id");
        }

        this.isAtSelf = false;  //是否@了自己
        this.updateUserInfo();
        this.update();
    }

    public String getExtraData() {
        return extraData;
    }
}
