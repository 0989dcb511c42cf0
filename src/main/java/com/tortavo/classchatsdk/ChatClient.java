/*
 * Keeps one shared chat connection for a live class. connect(userId, name, param, url) first stops
 * any earlier connection, then fetches a list of server lines. startConnect then builds a
 * ChatProtoConnect on the next line that LinesManager gives and opens it. Events from that
 * connection arrive through the OnChatProtoMsgListener methods and are passed to whichever
 * listeners were set; a listener that is null is skipped. On close, reConnect schedules
 * startConnect on the main looper after 1000 ms, and destory sets a flag that makes that pending
 * retry do nothing. After login, the proxy user id is stored per class and user so that isUserSelf
 * can recognise the caller's own messages.
 */
package com.tortavo.classchatsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.tortavo.classchatproto.ChatProtoConnect;
import com.tortavo.classchatproto.ChatProtoConnectBuilder;
import com.tortavo.classchatproto.OnChatAnimationDoListener;
import com.tortavo.classchatproto.OnChatBrodcastListener;
import com.tortavo.classchatproto.OnChatProtoMsgListener;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.lines.LinesManager;
import com.tortavo.classcommonlib.log.KLog;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classcommonlib.utils.storage.XYPreference;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatClient implements OnChatProtoMsgListener {
    private static final String TAG = "ChatClient";
    private ChatProtoConnect chatProtoConnect;
    /**
     * Created eagerly and returned by getInstance, so every caller shares all the state below.
     */
    private static ChatClient instance = new ChatClient();

    public void setOnChatBrodcastListener(OnChatBrodcastListener onChatBrodcastListener) {
        this.onChatBrodcastListener = onChatBrodcastListener;
    }

    private OnChatBrodcastListener onChatBrodcastListener;

    public void setOnHistoryChatClientListener(OnHistoryChatClientListener onHistoryChatClientListener) {
        this.onHistoryChatClientListener = onHistoryChatClientListener;
    }

    private OnHistoryChatClientListener onHistoryChatClientListener;

    public void setOnMsgDelRqListener(OnMsgDelRqListener onMsgDelRqListener) {
        this.onMsgDelRqListener = onMsgDelRqListener;
    }

    private OnMsgDelRqListener onMsgDelRqListener;

    private String proxyUserId = "";
    private OnChatClientListener onChatClientListener;
    /**
     * Bound to the main looper, so a delayed reconnect runs on the UI thread whatever thread
     * reported the close.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set true on login success and false on close or destory; connect() does nothing while it is
     * true, and a pending reconnect is skipped when it is true.
     */
    private boolean isConnected = false;
    private boolean isDestory = false;
    private String userId;
    private LinesManager linesManager;
    private Line curLine;
    private String name;
    private String param;
    private String classId;
    private String customer;
    /**
     * Loaded from XYPreference under the key classId_userId after each login when
     * isOpenHistorySelf is true; it is null before the first login, so isUserSelf then returns
     * false.
     */
    private Map<String, String> chatIdMap;
    /**
     * Nothing in this class changes it; while it is true, isUserSelf checks the stored map of
     * proxy ids instead of only the current proxy id.
     */
    private boolean isOpenHistorySelf = true;

    public static ChatClient getInstance() {
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public String getProxyUserId() {
        return proxyUserId;
    }

    public void setOnChatClientListener(OnChatClientListener onChatClientListener) {
        this.onChatClientListener = onChatClientListener;
    }

    public void connect(String userId, String name, String param, String reqChatServerUrl) {
        // Tears down any earlier connection first; isDestory stays true until the line request
        // succeeds, so an older pending reconnect cannot start in the meantime.
        destory();
        this.userId = userId;
        this.customer = customer;
        this.name = name;
        this.param = param;

        //解析从token上来的直播间id
        classId = TokenParse.getLiveId(param);
        KLog.d("ChatClient req lines");
        // Runs asynchronously; on failure the error only goes to onChatClientListener, and no
        // connection is attempted.
        CommonApiUtils.reqChatServerList(reqChatServerUrl, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object obj) {
                linesManager = new LinesManager();
                // A fresh LinesManager replaces the previous one on every connect call, and it is
                // filled from the result cast to a raw List.
                linesManager.setLineList((List) obj);
                // Cleared only here, after the lines arrive, so reconnects are allowed again for
                // this session.
                isDestory = false;
                startConnect();
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (onChatClientListener != null) {
                    onChatClientListener.onError(errorCode, msg);
                }
            }
        });
    }

    private void startConnect() {
        // When no line is returned, nothing is built, no error is reported and no further retry is
        // scheduled.
        if ((curLine = linesManager.getNextLine()) == null) {
            return;
        }
        KLog.d(TAG + " start connect build" + curLine.getIp());
        // Each attempt builds a new protocol connection bound to the current line's ip and to the
        // name and param from connect; this object receives its message callbacks.
        chatProtoConnect = ChatProtoConnectBuilder.newBuilder()
                .dev("android")
                .ip(curLine.getIp())
                .name(name)
                .param(param)
                .listener(this)
                .build();

        // These anonymous listeners read the listener fields when each event arrives, so a
        // listener set after connecting still receives animation and broadcast events.
        chatProtoConnect.setOnChatAnimationDoListener(new OnChatAnimationDoListener() {
            @Override
            public void onChatAnimationDo(String animation) {
                if (onChatGifAnimationListener != null) {
                    onChatGifAnimationListener.onChatGifAnim(animation);
                }
            }
        });
        chatProtoConnect.setOnChatBrodcastListener(new OnChatBrodcastListener() {
            @Override
            public void onChatBrodcast(String sender, JSONArray chatHistoryResult) {
                if (onChatBrodcastListener != null) {
                    onChatBrodcastListener.onChatBrodcast(sender, chatHistoryResult);
                }
            }

            @Override
            public void onChatStop(String sender) {
                if (onChatBrodcastListener != null) {
                    onChatBrodcastListener.onChatStop(sender);
                }
            }
        });
        connect();
    }

    /**
     * Opens the connection that startConnect built; it does nothing before one has been built or
     * while already connected.
     */
    public void connect() {
        if (isConnected) {
            return;
        }
        KLog.d(TAG + " start connect begin");
        if (chatProtoConnect != null) {
            chatProtoConnect.connect();
        }
    }

    /**
     * 发送文字
     *
     * @param type
     * @param msg
     */
    public void sendMsg(int type, String msg) {
        // Builds {"type":type,"content":{"txt":msg}}; if sending fails, including when it is
        // called before any connection exists, the exception is caught and printed.
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            JSONObject content = new JSONObject();
            content.put("txt", msg);
            json.put("content", content);
            chatProtoConnect.sendChatMsg(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendMsg(int type, String msg, String headurl, String viptype) {
        // Passes a null bgurl, which the five-argument version sends as an empty string.
        sendMsg(type, msg, headurl, viptype, null);
    }

    /**
     * 发送文字
     *
     * @param type
     * @param msg
     */
    public void sendMsg(int type, String msg, String headurl, String viptype, String bgurl) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            JSONObject content = new JSONObject();
            content.put("txt", msg);
            json.put("content", content);
            // exparam always carries viptype, headurl and bgurl, with null inputs sent as empty
            // strings; for example, a null headurl gives "headurl":"".
            JSONObject exparam = new JSONObject();
            exparam.put("viptype", viptype == null ? "" : viptype);
            exparam.put("headurl", headurl == null ? "" : headurl);
            exparam.put("bgurl", bgurl == null ? "" : bgurl);
            json.put("exparam", exparam);
            chatProtoConnect.sendChatMsg(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送扩展的聊天消息
     *
     * @param type
     * @param msg
     * @param headurl
     * @param exparam
     */
    public void sendMsgWithExtra(int type, String msg, String headurl, String exparam) {

        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            JSONObject content = new JSONObject();
            content.put("txt", msg);
            json.put("content", content);
            JSONObject exparamJO = new JSONObject();
            // The exparam argument is sent as the string field extraData rather than merged in as
            // JSON, and this version sends no viptype or bgurl.
            exparamJO.put("extraData", exparam == null ? "" : exparam);
            exparamJO.put("headurl", headurl == null ? "" : headurl);
            json.put("exparam", exparamJO);
            chatProtoConnect.sendChatMsg(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onChatMsg(String from, String fromName, String content, String msgType, String smail, String time, String updatetime) {
        if (onChatClientListener != null) {
            onChatClientListener.onChatMsg(from, fromName, content, msgType, smail, time, updatetime);
        }
    }

    @Override
    public void onHistoryChatMsg(JSONArray historyResult) {
        if (onHistoryChatClientListener != null) {
            onHistoryChatClientListener.onHistoryChatMsg(historyResult);
        }
    }

    @Override
    public void onMsgDelRq(String userid) {
        if (onMsgDelRqListener != null) {
            onMsgDelRqListener.onMsgDelRq(userid);
        }
    }

    private OnTransMessageListener onTransMessageListener;
    private OnChatGifAnimationListener onChatGifAnimationListener;

    public void setOnChatGifAnimationListener(OnChatGifAnimationListener onChatGifAnimationListener) {
        this.onChatGifAnimationListener = onChatGifAnimationListener;
    }

    @Override
    public void onTransMessageRq(String fromRq, String toRs, int type, String data) {
        if (onTransMessageListener != null) {
            onTransMessageListener.onTransMessageRq(fromRq, toRs, type, data);
        }
    }

    @Override
    public void onTransMessageRs(String fromRq, String toRs, int type, String data) {
        if (onTransMessageListener != null) {
            onTransMessageListener.onTransMessageRs(fromRq, toRs, type, data);
        }
    }

    public void setOnTransMessageListener(OnTransMessageListener listener) {
        this.onTransMessageListener = listener;
    }

    @Override
    public void onSuccess(String proxyUserId) {
        KLog.d(TAG + " onSuccess");
        // Marking the session as connected makes connect() do nothing and makes a pending
        // reconnect skip itself.
        isConnected = true;
        this.proxyUserId = proxyUserId;
        if (isOpenHistorySelf) {
            // Adds this login's proxy id under the key classId_userId, then reloads the map stored
            // under that key for isUserSelf to check.
            XYPreference.addChatId(classId + "_" + userId, proxyUserId);
            chatIdMap = XYPreference.getChatIds(classId + "_" + userId);
        }

        if (onChatClientListener != null) {
            // Success is reported as code "200" with an empty message.
            onChatClientListener.onLoginRs("200", "", proxyUserId);
        }
    }

    @Override
    public void onError(String code, String msg) {
        KLog.d(TAG + " onError " + msg);
        if (onChatClientListener != null) {
            // On failure the third argument is userId, not a proxy id.
            onChatClientListener.onLoginRs(code, msg, userId);
        }
    }

    @Override
    public void onClose() {
        KLog.d(TAG + " onClose ");
        // isConnected is cleared before reConnect so that the delayed check sees the session as
        // down.
        isConnected = false;
        reConnect();
    }

    /**
     * Destroys the closed connection at once and retries one second later; the runnable checks the
     * state again because destory or a successful login may happen in between.
     */
    private void reConnect() {
        chatProtoConnect.destory();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatProtoConnect != null && !isDestory && !isConnected) {
                    startConnect();
                }
            }
        }, 1000);
    }

    /**
     * Sets isDestory so that any pending reconnect runnable does nothing. The flag is reset once a
     * later connect call has fetched its lines.
     */
    public void destory() {
        isConnected = false;
        isDestory = true;
        if (chatProtoConnect != null) {
            chatProtoConnect.destory();
        }
    }

    /**
     * The line of the latest attempt; it is null before the first attempt, and also when the line
     * manager returned none.
     */
    public Line getLine() {
        return curLine;
    }

    /**
     * 判断是不是来自自己消息
     */
    public boolean isUserSelf(String fromUserId) {
        // When stored ids are used, a message counts as the user's own if its sender is any key in
        // the stored map; otherwise only the current proxyUserId matches, so before login an empty
        // sender matches the empty proxyUserId.
        if (isOpenHistorySelf == true) {
            return chatIdMap != null && chatIdMap.containsKey(fromUserId);
        } else {
            return TextUtils.equals(proxyUserId, fromUserId);
        }
    }

    /**
     * @param fromRq
     * @param toRs
     * @param type
     * @param data
     */
    public void sendTransMessageRs(String fromRq, String toRs, int type, String data) {
        // The call is dropped without any notice when no connection has been built yet.
        if (chatProtoConnect != null) {
            chatProtoConnect.sendTransMessageRs(fromRq, toRs, type, data);
        }
    }
}
