/*
 * Loads a replay's broadcast chat messages and delivers to a listener the messages whose offsets
 * fall inside each seek window. The constructor asks for the chat server host. On success it
 * builds the broadmsg URL and fetches the message list. Each message is turned into a ChatBean,
 * and formatChatBeanUId then groups the beans by stop markers using shared UUIDs. seekTime chooses
 * a window from lastTs and the new time, and query sends the window's messages after its last real
 * stop. If the host lookup fails, the fallback URL is stored but nothing is fetched; setData can
 * supply the list directly.
 */
package com.tortavo.xyandroidplayskd.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.xyandroidplayskd.data.bean.ChatBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatBroadMsg {

    private String token;
    /**
     * Stays null until the server-host lookup answers.
     */
    private String chatUrl = null;
    private OnChatBroadMsgListener onChatBroadMsgListener;
    private List<ChatBean> chatBeanList;
    /**
     * End of the most recently queried window. It starts at 0 and is updated by every seekTime
     * call.
     */
    private int lastTs =0 ;

    public void setOnChatBroadMsgListener(OnChatBroadMsgListener onChatBroadMsgListener) {
        this.onChatBroadMsgListener = onChatBroadMsgListener;
    }

    public ChatBroadMsg(String token) {
        this.token = token;
        ApiUtils.queryChatSrvUrl(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                chatUrl = (String) data;
                // The returned host is given an https scheme and the /openapi/broadmsg path before
                // the fetch.
                chatUrl = "https://" + chatUrl + "/openapi/broadmsg";
                queryData();
            }

            @Override
            public void onError(int res, String msg) {
                // Only the URL is set here; queryData is not called. chatBeanList therefore stays
                // null, and query does nothing until setData is used.
                chatUrl = Api.chatInfoUrl;
            }
        });
    }

    public void setData(List<ChatBean> data) {
        // Replaces any fetched list, then assigns UUIDs so stop grouping also applies to supplied
        // data.
        chatBeanList = data;
        formatChatBeanUId();
    }

    private void queryData() {
        if (token == null) {
            return;
        }
        com.tortavo.xyandroidplayskd.api.ApiUtils.queryChatBoradMsg(chatUrl, token, 0, 1000, new com.tortavo.xyandroidplayskd.api.ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                JSONArray jsonData = (JSONArray) data;
                // formatChatBean returns null for a null array, which leaves query returning
                // early.
                chatBeanList = formatChatBean(jsonData);
                formatChatBeanUId();
            }

            @Override
            public void onError(int res, String msg) {

            }
        });
    }

    private List<ChatBean> formatChatBean(JSONArray jsonData) {
        if (jsonData == null) {
            return null;
        }
        List<ChatBean> chatBeans = new ArrayList<>();
        for (int i = 0; i < jsonData.size(); i++) {
            chatBeans.add(toChatBean(jsonData.getJSONObject(i)));
        }
        return chatBeans;
    }


    private ChatBean toChatBean(JSONObject object) {
        ChatBean chatBean = new ChatBean();
        // Records with a stop key become stop markers holding only msgid and offset. Their offset
        // is not clamped, so a missing offset stays -1.
        if (object.containsKey("stop")) {
            if (object.containsKey("msgid")) {
                chatBean.setMsgId(getString(object, "msgid"));
            }
            chatBean.setStop(true);
            chatBean.setOffset(getLong(object, "offset"));
            return chatBean;
        }
        // Missing keys produce "" for strings and -1 for numbers.
        chatBean.setMessage(getString(object, "msg"));
        chatBean.setUserId(getString(object, "userid"));
        chatBean.setUserType(getInteger(object, "type"));
        chatBean.setUserName(getString(object, "name"));
        chatBean.setOffset(getLong(object, "offset"));
        // A negative offset, including the -1 used for a missing key, becomes 0, so the message
        // falls in any window starting at 0.
        if (chatBean.getOffset() < 0) {
            chatBean.setOffset(0);
        }
        chatBean.setMsgId(getString(object, "id"));
        return chatBean;
    }

    private String getString(JSONObject object, String key) {
        if (object.containsKey(key)) {
            return object.getString(key);
        }
        return "";
    }

    private long getLong(JSONObject object, String key) {
        if (object.containsKey(key)) {
            return object.getLongValue(key);
        }
        return -1;
    }

    private int getInteger(JSONObject object, String key) {
        if (object.containsKey(key)) {
            return object.getInteger(key);
        }
        return -1;
    }

    private List<ChatShowBean> toChatShowBean(List<ChatBean> chatBeans) {
        if (chatBeans == null) {
            return null;
        }
        List<ChatShowBean> chatShowBeans = new ArrayList<>();
        for (ChatBean chatBean : chatBeans) {
            ChatShowBean beanToAdd = new ChatShowBean(chatBean.getUserId(), chatBean.getUserName(), chatBean.getUserType(), chatBean.getMessage(), false, chatBean.getTimestamp());
            // Only stop markers can be flagged as deleted.
            beanToAdd.setDel(chatBean.isStop() && chatBean.isDelete());
            beanToAdd.setId(chatBean.getMsgId());
            chatShowBeans.add(beanToAdd);
            // The show bean shares the source ChatBean's UUID, so both carry the same stop group.
            beanToAdd.setUuid(chatBean.getUuid()); //设置跟chatbean相同的uuid
        }
        return chatShowBeans;
    }

    /**
     * seek相关
     */
    public void seekTime(int ts) {


        // Forward seek: the window is from lastTs to ts. Example: lastTs 30 and ts 50 queries
        // offsets 30 to 49.
        if (lastTs < ts) { //往前seek
            query(lastTs, ts, true);

        } else if (lastTs > ts) { //往后seek
            // Backward seek: the window restarts at 0. Example: going from 50 to 20 queries
            // offsets 0 to 19. An equal ts runs no query.
            lastTs = 0;
            query(lastTs, ts, false);
        }
        lastTs = ts;
    }

    private void query(int fromTs, int toTs, boolean isNeedRemoveAll) {
        KLog.d("position-1 " + fromTs + " " + toTs);
        if (chatBeanList == null) {
            return;
        }
        List<ChatBean> queryTag = new ArrayList<>();
        List<ChatBean> filterTag = new ArrayList<>();

        //查询某个时段的所有聊天
        for (int i = 0; i < chatBeanList.size(); i++) {
            ChatBean chatBean = chatBeanList.get(i);
            // Half-open window: fromTs is included and toTs is excluded.
            if (chatBean.getOffset() >= fromTs && chatBean.getOffset() < toTs) {
                queryTag.add(chatBean);
            }
        }
        printChatBeanList("queryTag", queryTag);
        // The last real stop in the window decides which messages are kept.
        int lastStopIndex = getLastStopIndex(queryTag);
        if (lastStopIndex == -1) {
            if (onChatBroadMsgListener != null) {
                // With no stop in the window, the flag is false on a forward seek and true on a
                // backward seek.
                onChatBroadMsgListener.onChatList(toChatShowBean(queryTag), isNeedRemoveAll ? false : true);
            }
        } else {
            // When the stop is the final item in the window, the listener gets a null list with
            // true.
            if (lastStopIndex == queryTag.size() - 1) {
                filterTag.add(queryTag.get(lastStopIndex));
                if (onChatBroadMsgListener != null) {
                    onChatBroadMsgListener.onChatList(null, true);
                }
            } else {
                // Only the messages after the last stop are sent, with true. Example: window [m1,
                // stop, m2, m3] gives lastStopIndex 1, so m2 and m3 are sent.
                filterTag.addAll(queryTag.subList(lastStopIndex + 1, queryTag.size()));
                printChatBeanList("filterTag", filterTag);
                if (onChatBroadMsgListener != null) {
                    onChatBroadMsgListener.onChatList(toChatShowBean(filterTag), true);
                }
            }
        }

    }

    /**
     * Logs the offset and text of each bean.
     */
    private void printChatBeanList(String tag, List<ChatBean> tmpList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tmpList.size(); i++) {
            ChatBean chatBean = tmpList.get(i);
            sb.append(chatBean.getOffset() + " | " + chatBean.getMessage());
            sb.append(" | ");
        }
        KLog.d("printChatlist: " + tag + "=>" + sb.toString());
    }


    private int getLastStopIndex(List<ChatBean> queryTag) {
        int stopIndext = -1;
        // Scans from the end, so the first match found is the last stop. It returns -1 if the list
        // has no stop.
        for (int i = queryTag.size() - 1; i >= 0; i--) {
            if (queryTag.get(i).isRealStop()) {
                stopIndext = i;
                break;
            }
        }
        return stopIndext;
    }

    /**
     * Messages up to and including each real stop share one UUID, and the next message starts a
     * new one. Example: [m1, m2, stop, m3] gives m1, m2 and the stop UUID A, and m3 UUID B.
     */
    private void formatChatBeanUId() {
        if (chatBeanList == null) {
            return;
        }
        String lastUid = UUID.randomUUID().toString();
        for (ChatBean chatBean : chatBeanList) {
            if (chatBean.isRealStop()) { //说明是撤回 为了防止跟前次加入队列的uid重复，直接好又一个uid
                chatBean.setUuid(lastUid);
                lastUid = UUID.randomUUID().toString();
            } else {
                chatBean.setUuid(lastUid);
            }
        }
    }


    public interface OnChatBroadMsgListener {

        /**
         * seek之后查询的list
         *
         * @param b             true:直接删除列表之后再更新 false:直接更新
         */
        void onChatList(List<ChatShowBean> chatShowBeans, boolean b);

    }


}
