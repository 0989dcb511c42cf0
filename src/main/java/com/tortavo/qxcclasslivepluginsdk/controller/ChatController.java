/*
 * Wraps two chat clients, a main one and a master one, and turns their callbacks into ChatShowBean
 * items for a single OnChatControllerListener. The constructor builds both clients and wires every
 * callback in initEvent, so listeners are attached before any connect call. History, mention
 * detection, broadcasts and sending go only through the main client. New messages, deletions,
 * errors and gif events from both clients are forwarded the same way. Forwarding listeners can be
 * set at any time because every callback checks for null first, and onDestroy tears down both
 * clients.
 */
package com.tortavo.qxcclasslivepluginsdk.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tortavo.classchatproto.OnChatBrodcastListener;
import com.tortavo.classchatsdk.ChatClient;
import com.tortavo.classchatsdk.OnChatClientListener;
import com.tortavo.classchatsdk.OnChatGifAnimationListener;
import com.tortavo.classchatsdk.OnHistoryChatClientListener;
import com.tortavo.classchatsdk.OnMsgDelRqListener;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.barragemodule.Constant;
import com.tortavo.classcommonlib.barragemodule.utils.BarrageUtils;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.utils.TokenParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatController {

    private ChatClient chatClient;
    private OnChatControllerListener onChatControllerListener;
    private Context context;
    /**
     * Latches after the first history batch, so later history callbacks are dropped; nothing in
     * this class resets it.
     */
    private boolean isInitHistory = false; //是否已初始化所有聊天记录
    private HashMap emojMap;
    /**
     * Extra id that isAtSelf matches against mention uids whatever the mention type.
     */
    private String roomUserId;
    private boolean isConnected = false;
    private String token;
    private String name;
    private boolean isTea;
    private ChatClient masterChatClient;
    private String headUrl;
    private String vipType;
    private OnChatGifAnimationListener onChatGifAnimationListener;
    private OnChatBrodcastListener onChatBrodcastListener;

    //设置监听器
    public void setOnChatControllerListener(OnChatControllerListener onChatControllerListener) {
        this.onChatControllerListener = onChatControllerListener;
    }

    public void setOnChatGifAnimationListener(OnChatGifAnimationListener onChatGifAnimationListener) {
        this.onChatGifAnimationListener = onChatGifAnimationListener;
    }

    public void setOnChatBrodcastListener(OnChatBrodcastListener brodcastListener) {
        this.onChatBrodcastListener = brodcastListener;
    }

    public ChatController(Context context) {
        this.context = context;
        emojMap = BarrageUtils.SaveEmojEng(Constant.EmojJSon1);
        chatClient = new ChatClient();
        masterChatClient = new ChatClient();
        // Runs last, after both clients exist, because it registers handlers on each of them.
        initEvent();
    }


    public void setRoomUserId(String userId) {
        this.roomUserId = userId;
    }

    //连接
    public void connect(String token, String name, boolean isProd) {
        // The chat user id comes from the token itself; name is kept because connectMasterChat
        // reuses it.
        String userId = TokenParse.getUserId(token);
        this.token = token;
        this.name = name;
        chatClient.connect(userId, name, token, Api.getChatUrl(isProd));
    }

    /**
     * Also stores headUrl and vipType, which every sendMsg passes along; after the shorter
     * overload they stay null.
     */
    public void connect(String token, String name, boolean isProd, String headUrl, String vipType) {
        String userId = TokenParse.getUserId(token);
        this.token = token;
        this.name = name;
        this.headUrl = headUrl;
        this.vipType = vipType;
        chatClient.connect(userId, name, token, Api.getChatUrl(isProd));
    }

    public void connectMasterChat(String roomId, String name, String token, boolean isProd) {
        // Puts roomId in the user id slot and sends the display name saved by the last connect
        // call, so connect should run first or the name is null.
        masterChatClient.connect(roomId, this.name, token, Api.getChatUrl(isProd));
    }

    /**
     * 事件
     */
    private void initEvent() {

        chatClient.setOnHistoryChatClientListener(new OnHistoryChatClientListener() {
            @Override
            public void onHistoryChatMsg(JSONArray jsonArray) {
                if (isInitHistory) {
                    return;
                }
                isInitHistory = true;
                // Builds one bean per history entry in array order, reading the fields by their
                // server keys, with "userid" in lower case.
                List<ChatShowBean> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String msg = jsonObject.getString("msg");
                    String type = jsonObject.getString("type");
                    String time = jsonObject.getString("time");
                    String dev = jsonObject.getString("dev");
                    String name = jsonObject.getString("name");
                    String userId = jsonObject.getString("userid");
                    // Entries without an id key get an empty id rather than null.
                    String id = "";
                    if (jsonObject.containsKey("id")) {
                        id = jsonObject.getString("id");
                    }
                    // History beans pass newMsg false, while live messages pass true, so the two
                    // can be told apart.
                    ChatShowBean item = getChatBean(id, name, msg, type, time, dev, userId,false);
                    list.add(item);
                }
                if (onChatControllerListener != null) {
                    // The whole batch goes out as one list; with no listener it is built and
                    // discarded, but the latch has already closed.
                    onChatControllerListener.onHistoryChat(list);
                }
            }
        });


        //新聊天消息回调
        chatClient.setOnChatClientListener(new OnChatClientListener() {
            @Override
            public void onChatMsg(String id, String name, String msg, String type, String time, String dev, String userId) {
                ChatShowBean item = getChatBean(id, name, msg, type, time, dev, userId,true);
                // Mention detection runs only for main client messages; the master handler below
                // never sets atSelf.
                boolean self = isAtSelf(msg);
                item.setAtSelf(self);
                if (onChatControllerListener != null) {
                    onChatControllerListener.onChatMsg(item);
                }
            }

            @Override
            public void onLoginRs(String myid, String name, String token) {
                isConnected = true;
            }

            @Override
            public void onError(int code, String error) {
                if (onChatControllerListener != null) {
                    // The server's code is passed through, but its error text is replaced by a
                    // fixed message.
                    onChatControllerListener.onError(code, "聊天服务器连接失败!");
                }
            }
        });

        //删除消息
        chatClient.setOnMsgDelRqListener(new OnMsgDelRqListener() {
            @Override
            public void onMsgDelRq(String msgid) {
                if (onChatControllerListener != null) {
                    onChatControllerListener.onDelChat(msgid);
                }
            }
        });

        // Mirrors the main message handler but skips mention detection and ignores login results.
        masterChatClient.setOnChatClientListener(new OnChatClientListener() {
            @Override
            public void onChatMsg(String id, String name, String msg, String type, String time, String dev, String userId) {
                ChatShowBean item = getChatBean(id, name, msg, type, time, dev, userId,true);
                if (onChatControllerListener != null) {
                    onChatControllerListener.onChatMsg(item);
                }
            }

            @Override
            public void onLoginRs(String myid, String name, String token) {

            }

            @Override
            public void onError(int code, String error) {
                if (onChatControllerListener != null) {
                    onChatControllerListener.onError(code, "聊天服务器连接失败!");
                }
            }
        });

        //删除消息
        masterChatClient.setOnMsgDelRqListener(new OnMsgDelRqListener() {
            @Override
            public void onMsgDelRq(String msgid) {
                if (onChatControllerListener != null) {
                    onChatControllerListener.onDelChat(msgid);
                }
            }
        });

        //gif动画
        chatClient.setOnChatGifAnimationListener(new OnChatGifAnimationListener() {
            @Override
            public void onChatGifAnim(String gifId) {
                if (onChatGifAnimationListener != null) {
                    onChatGifAnimationListener.onChatGifAnim(gifId);
                }
            }
        });
        //gif动画
        masterChatClient.setOnChatGifAnimationListener(new OnChatGifAnimationListener() {
            @Override
            public void onChatGifAnim(String gifId) {
                if (onChatGifAnimationListener != null) {
                    onChatGifAnimationListener.onChatGifAnim(gifId);
                }
            }
        });

        //广播消息
        chatClient.setOnChatBrodcastListener(new OnChatBrodcastListener() {
            @Override
            public void onChatBrodcast(String brodcastId, JSONArray ss) {
                if (onChatBrodcastListener != null) {
                    onChatBrodcastListener.onChatBrodcast(brodcastId, ss);
                }
            }

            @Override
            public void onChatStop(String brodcastId) {
                if (onChatBrodcastListener != null) {
                    onChatBrodcastListener.onChatStop(brodcastId);
                }
            }
        });

    }

    /**
     * 判断消息是否@了自己
     */
    private boolean isAtSelf(String msg) {
        // Any parse or shape failure is caught and treated as no mention.
        try {
            JSONObject jsonObject = JSON.parseObject(msg);
            // Expects msg to be a JSON object whose exparam.atUser is an array of objects with uid
            // and type.
            if (jsonObject.containsKey("exparam")) {
                jsonObject = jsonObject.getJSONObject("exparam");
                if (jsonObject.containsKey("atUser")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("atUser");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String uid = jsonObject1.getString("uid");
                        String type = jsonObject1.getString("type");
                        // Entries with no uid are skipped.
                        if (uid != null) {
                            // A type "0" entry matches when the main client recognizes uid as the
                            // logged-in user, and any entry matches when uid equals roomUserId.
                            // For example, {uid:"u7", type:"1"} with roomUserId "u7" returns true.
                            if ("0".equals(type) && chatClient.isUserSelf(uid)) {
                                return true;
                            } else if (this.roomUserId != null && this.roomUserId.equals(uid)) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 生成chatbean
     */
    private ChatShowBean getChatBean(String chatId, String name, String msg, String type, String time, String dev, String userid, boolean newMsg) {
        // type must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException on anything else and on null, and that exception leaves this
        // method.
        ChatShowBean bean = null;
        // The boolean marks whether the sender is the logged-in user. Prefixing "" turns a null
        // userid into the text "null".
        if (chatClient.isUserSelf(userid)) {
            bean = new ChatShowBean("" + userid, name, Integer.parseInt(type), msg, true, 0L, newMsg);
        } else {
            bean = new ChatShowBean("" + userid, name, Integer.parseInt(type), msg, false, 0L, newMsg);
        }
        // Id and ss are set after updateUserInfo, and every bean built here ends with ss null.
        bean.updateUserInfo();
        bean.setId(chatId);
        bean.setSs(null);
        return bean;
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        // Both clients are assigned in the constructor, so both are torn down here; listener
        // fields are left as they are.
        if (chatClient != null) {
            chatClient.destory();
        }
        if (masterChatClient != null) {
            masterChatClient.destory();
        }
    }

    public Line getLine() {
        if (chatClient != null) {
            // Returns the main client's line; the master client's line is not exposed.
            return chatClient.getLine();
        }
        return null;
    }

    /**
     * 发送聊天消息
     */
    public void sendMsg(String msg) {
        if (chatClient != null) {
            // Always sends into room 1 with the stored headUrl and vipType.
            chatClient.sendMsg(1, msg,headUrl,vipType);

        }

    }

    public void sendMsg(int room, String msg) {
        if (chatClient != null) {
            // The room value goes straight to the main client; nothing in this class sends through
            // the master client.
            chatClient.sendMsg(room, msg,headUrl,vipType);
        }

    }


    /**
     * Receives items from both clients alike, so these calls alone do not tell which client a
     * message came from.
     */
    public interface OnChatControllerListener {
        void onChatMsg(ChatShowBean data);

        void onError(int errorno, String msg);

        void onDelChat(String msgid);

        void onHistoryChat(List<ChatShowBean> list);
    }

    public ChatClient getChatClient() {
        // Gives callers direct access to the main client, outside the forwarding set up in
        // initEvent.
        return chatClient;
    }
}
