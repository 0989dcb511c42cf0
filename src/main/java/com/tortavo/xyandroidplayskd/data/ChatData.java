/*
 * Loads chat messages for playback and hands the slice between the previous and the current play
 * position to a listener. Messages are grouped by whole minute of play time in chatMap. Online
 * playback fills these groups one minute at a time from a chat server whose address setToken looks
 * up. Cache playback (setPath) replaces the whole map with data from local files. queryChatList
 * requests missing minutes, and findChatList filters the stored minutes by time, converts them to
 * ChatShowBean and advances lastTs; until the server address arrives or setPath runs,
 * queryChatList returns at once.
 */
package com.tortavo.xyandroidplayskd.data;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.xyandroidplayskd.data.bean.ChatBean;
import com.tortavo.xyandroidplayskd.utils.ChatCacheUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatData {
    //所有的消息
    public Map<String, List<ChatBean>> chatMap = new HashMap<>();
    /**
     * Maximum message count sent with each minute request.
     */
    private int limit = 60;
    //上一个时间戳ms
    private long lastTs = -1;
    private String token;
    /**
     * Stays null until the asynchronous address lookup in setToken answers, and online queries are
     * ignored until then.
     */
    private String chatUrl = null;
    private ChatCacheUtils chatCacheUtils;
    private OnChatDataListener onChatDataListener;
    //是否是离线回放缓存
    private boolean isCachePlay;


    private String path;
    private ChatBroadMsg chatBroadMsg;

    /**
     * 设置广播消息
     */
    public void setChatBroadMsg(ChatBroadMsg chatBroadMsg) {
        this.chatBroadMsg = chatBroadMsg;
    }

    /**
     * 注册结果
     *
     * @param onChatDataListener
     */
    public void setOnChatDataListener(OnChatDataListener onChatDataListener) {
        this.onChatDataListener = onChatDataListener;
    }

    //原始聊天记录
    public interface OnChatDataListener {
        void onChatResult(List<ChatShowBean> list);
    }

    /**
     * 直播逻辑
     *
     * @param token
     */
    public void setToken(String token) {
        this.token = token;
        // A null token leaves isCachePlay and chatUrl as they were.
        if (this.token == null) {
            return;
        }
        //是否是缓存播放
        this.isCachePlay = false;
        //查询聊天服务地址
        ApiUtils.queryChatSrvUrl(token, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {
                //正常情况获取聊天服务的地址
                chatUrl = ((String) o);
                // The lookup yields only a host; the scheme and the chat info path are added here.
                chatUrl = "https://" + chatUrl + "/openapi/chat_info";
            }

            @Override
            public void onError(int code, String msg) {
                //异常情况使用默认地址
                chatUrl = Api.chatInfoUrl;
            }
        });

    }

    /**
     * 缓存回放走这里
     *
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
        //设置缓存
        this.isCachePlay = true;
        // Data from the cache replaces chatMap wholesale, so in this mode no minute is requested
        // from the network.
        chatCacheUtils = new ChatCacheUtils();
        chatCacheUtils.setOnChatCacheUtilsListener(new ChatCacheUtils.OnChatCacheUtilsListener() {
            @Override
            public void onChatResult(Map<String, List<ChatBean>> map) {
                chatMap = map;
            }

            @Override
            public void onChatBroadList(List<ChatBean> list) {
                if (chatBroadMsg != null) {
                    chatBroadMsg.setData(list);
                }
            }
        });
        chatCacheUtils.loadData(path);
    }



    /**
     * 查询聊天记录
     * @param startTs       开始时间毫秒
     * @param isPreload     是否预加载
     */
    public void queryChatList(long startTs, boolean isPreload) {
        if (chatUrl == null && isCachePlay == false) {
            return;
        }
        //1.如果没有记录查询之前，走预加载
        if (isPreload && lastTs <= startTs) {
            //2.预加载判断时间节点
            long firstTimeKey = getTimeKey(startTs);
            // Looks 10 s ahead: startTs 175000 ms is minute 2 and 185000 ms is minute 3, so minute
            // 3 is requested too; startTs 125000 and 135000 both fall in minute 2 and need one
            // request.
            long lastStartTs = startTs + 10 * 1000;
            long lastTimeKey = getTimeKey(lastStartTs);
            String firstKey = "" + firstTimeKey;
            //3.查询该节点是否查询过
            if (!chatMap.containsKey(firstKey) && !isCachePlay) {
                //4.开始查询该节点数据
                reqChatData(startTs, firstKey, firstTimeKey, false);
                //5.如果拖动的时间点在最后的10s秒内，需要重新查询最后的节点。
                if (lastTimeKey > firstTimeKey) {
                    // The next minute is stored under its own key.
                    reqChatData(lastStartTs, "" + lastTimeKey, lastTimeKey, true);
                }
            } else {
                //已经查询过不需要再次查询
                if (!chatMap.containsKey(firstKey)) {
                    // In cache mode a minute missing from the map has nothing to show, so nothing
                    // is emitted and lastTs stays where it was.
                    return;
                }
                findChatList(lastTs, startTs);
            }
        } else {
            // Non-preload calls and backward seeks (lastTs greater than startTs) only move the
            // window start, without emitting messages.
            this.lastTs = startTs;
        }
    }

    /**
     * 查询数据
     *
     * @param startTs  上一次时间戳
     * @param isPreReq 是否使用预加载
     */
    private void reqChatData(final long startTs, final String key, long timesKey, final boolean isPreReq) {
        // The third argument is the minute's start in seconds (minute 3 gives 180). The key is
        // stored only when the answer arrives, so repeated queries before then can send duplicate
        // requests for one minute.
        com.tortavo.xyandroidplayskd.api.ApiUtils.queryChatInfo(chatUrl, token, 60L * timesKey, limit,
                new com.tortavo.xyandroidplayskd.api.ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    // Storing null marks the minute as answered, so queryChatList will not request
                    // it again.
                    chatMap.put(key, null);
                    return;
                }
                // Another request for this minute answered first; a look-ahead request stops here,
                // while a main request still emits its window.
                if (chatMap.containsKey(key)) {
                    if (isPreReq) {
                        return;
                    }
                    //已经查询过不需要再次查询
                    //补位上一次可能的节点
                    findChatList(lastTs, startTs);
                } else {
                    JSONArray jsonArray = (JSONArray) o;
                    //格式化该数据
                    List<ChatBean> list = formatChatBean(jsonArray);
                    chatMap.put(key, list);
                    // Emits with the lastTs current at callback time and the startTs this request
                    // was made for.
                    findChatList(lastTs, startTs);
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Removing the key lets the next queryChatList request this minute again.
                chatMap.remove(key);
                //错误重新设置成没有查找到，下次可以查询
            }
        });
    }

    /**
     * 查找数据
     *
     * @param lastTs
     * @param startTs
     */
    private void findChatList(long lastTs, long startTs) {
        // Only the two end minutes are read. With lastTs -1 on the first call, integer division
        // truncates to minute 0.
        long firstTimeKey = getTimeKey(lastTs);
        long lastTimeKey = getTimeKey(startTs);
        List<ChatBean> list = new ArrayList<>();
        if (firstTimeKey == lastTimeKey) {
            list = getChatListByTimeKey(lastTimeKey);
        } else {
            List<ChatBean> listStart = getChatListByTimeKey(firstTimeKey);
            List<ChatBean> listLast = getChatListByTimeKey(lastTimeKey);
            if (listStart != null) {
                list.addAll(listStart);
            }
            if (listLast != null) {
                list.addAll(listLast);
            }
        }
        // list is null only when both ends share a minute stored as null; then nothing is emitted
        // but lastTs still advances.
        if (list != null) {
            List<ChatBean> list2 = new ArrayList<>();
            for (ChatBean chatBean : list) {
                // The filter works in whole seconds: lastTs 61500 and startTs 63900 ask isTsIn for
                // 61 to 63.
                if (chatBean.isTsIn(lastTs / 1000, startTs / 1000)) {
                    list2.add(chatBean);
                }
            }
            if (onChatDataListener != null) {
                onChatDataListener.onChatResult(toChatShowBean(list2));
            }
        }
        this.lastTs = startTs;
    }

    private List<ChatBean> getChatListByTimeKey(long timeKey) {
        String key = "" + timeKey;
        if (chatMap.containsKey(key)) {
            return chatMap.get(key);
        }
        return null;
    }

    private long getTimeKey(long startTs) {
        // Milliseconds to whole minutes: 125000 gives 125 s, then 2.
        return (startTs / 1000) / 60;
    }

    private List<ChatBean> formatChatBean(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<ChatBean> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            list.add(toChatBean(jsonObject));
        }
        return list;
    }

    private ChatBean toChatBean(JSONObject jsonObject) {
        ChatBean chatBean = new ChatBean();
        chatBean.setMessage(getString(jsonObject, "message"));
        chatBean.setTimestamp(getLong(jsonObject, "timestamp"));
        chatBean.setUserId(getString(jsonObject, "userid"));
        chatBean.setUserType(getInteger(jsonObject, "usertype"));
        chatBean.setUserName(getString(jsonObject, "username"));
        chatBean.setOffset(getLong(jsonObject, "offset"));
        return chatBean;
    }

    /**
     * Absent text fields become empty strings, and getLong and getInteger return -1 for absent
     * numbers.
     */
    private String getString(JSONObject jsonObject, String key) {
        if (jsonObject.containsKey(key)) {
            return jsonObject.getString(key);
        }
        return "";
    }

    private long getLong(JSONObject jsonObject, String key) {
        if (jsonObject.containsKey(key)) {
            return jsonObject.getLongValue(key);
        }
        return -1;
    }

    private int getInteger(JSONObject jsonObject, String key) {
        if (jsonObject.containsKey(key)) {
            return jsonObject.getInteger(key);
        }
        return -1;
    }

    private List<ChatShowBean> toChatShowBean(List<ChatBean> list) {
        if (list == null) {
            return null;
        }
        List<ChatShowBean> chatShowBeans = new ArrayList<>();
        for (ChatBean chatBean : list) {
            // The fifth ChatShowBean argument is passed as false for every message.
            chatShowBeans.add(new ChatShowBean(chatBean.getUserId(), chatBean.getUserName(),
                    chatBean.getUserType(),
                    chatBean.getMessage(), false, chatBean.getTimestamp()));
        }
        return chatShowBeans;
    }
}
