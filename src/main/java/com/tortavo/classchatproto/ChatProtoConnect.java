/*
 * Runs a chat session over a JWebSocket. When the socket opens, it sends a UserInfo login built
 * from the token, school id and device identity. Each incoming {command, message} JSON text is
 * looked up in commandMap, and the matching Command inner class unpacks the fields and calls a
 * listener. Outgoing requests go through createCommand and sendData, and heartbeat ticks arrive as
 * onHeart, which sends an HB command. The main listener is given at construction, while the
 * animation and broadcast listeners are optional setters checked for null at each use; call
 * connect() after setup and close() or destory() at the end.
 */
package com.tortavo.classchatproto;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName ChatProtoConnect
 * Description  抽离的聊天组件
 */
public class ChatProtoConnect implements JWebSocket.OnJWebSocketListener {
    private final String ip;
    private final int port;
    private final String name;
    private final String param; //token
    private final String dev;
    private OnChatProtoMsgListener onChatProtoMsgListener;
    private OnChatAnimationDoListener onChatAnimationDoListener;
    private OnChatBrodcastListener onChatBrodcastListener;

    /**
     * Handles incoming Chat commands: id is optional and becomes an empty string when absent,
     * while the other fields come back null from getString when missing.
     */
    private class ChatMsgCommand implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            try {
                String msg = message.getString("msg");
                String type = message.getString("type");
                String time = message.getString("time");
                String dev = message.getString("dev");
                String name = message.getString("name");
                String userid = message.getString("userid");
                String msgId = "";
                if (message.containsKey("id")) {
                    msgId = message.getString("id");
                }
                onChatProtoMsgListener.onChatMsg(msgId, name, msg, type, time, dev, userid);
            } catch (Exception e) {
                throw e;
            }

        }
    }

    /**
     * Only the string "200" counts as success, and the userid field is handed to onSuccess as the
     * token; any other code, including a missing one, goes to onError with the server's desc.
     */
    private class LoginRsCommand implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            try {
                String code = message.getString("code");
                String desc = message.getString("desc");
                String token = message.getString("userid");
                if ("200".equals(code)) {
                    onChatProtoMsgListener.onSuccess(token);
                } else {
                    onChatProtoMsgListener.onError(code, desc);
                }
            } catch (Exception e) {
                throw e;
            }

        }
    }

    private class HistoryMsgCommand implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            try {
                JSONArray historyMsg = message.getJSONArray("historymsg");
                onChatProtoMsgListener.onHistoryChatMsg(historyMsg);
            } catch (Exception e) {
                throw e;
            }

        }
    }

    private class MsgDelRq implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            try {
                String msgId = message.getString("msgid");
                onChatProtoMsgListener.onMsgDelRq(msgId);
            } catch (Exception e) {
                throw e;
            }

        }
    }

    /**
     * User ids are read as strings and messagetype as an int; a missing messagetype fails the
     * unboxing, and message() prints the exception and drops the command.
     */
    private class TransMessageRq implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            try {
                String srcUserid = message.getString("srcuserid");
                String dstUserid = message.getString("dstuserid");
                int messageType = message.getInteger("messagetype");
                String messagerq = message.getString("messagerq");
                onChatProtoMsgListener.onTransMessageRq(srcUserid, dstUserid, messageType, messagerq);
            } catch (Exception e) {
                throw e;
            }

        }
    }

    private class TransMessageRs implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            try {
                String srcUserid = message.getString("srcuserid");
                String dstUserid = message.getString("dstuserid");
                int messageType = message.getInteger("messagetype");
                String messagers = message.getString("messagers");
                onChatProtoMsgListener.onTransMessageRs(srcUserid, dstUserid, messageType, messagers);
            } catch (Exception e) {
                throw e;
            }

        }
    }

    private class AnimationDo implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            try {
                String type = message.getString("type");
                if (onChatAnimationDoListener != null) {
                    onChatAnimationDoListener.onChatAnimationDo(type);
                }
            } catch (Exception e) {
                throw e;
            }

        }
    }

    /**
     * 学生端接收老师发的消息广播
     */
    private class StudentBroadcastMsg implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            // This handler and BroadcastMsgStop report to the optional broadcast listener instead
            // of the main one, and do nothing when it is unset.
            String msgId = message.getString("msgid");
            JSONArray msglist = message.getJSONArray("msglist");
            if (onChatBrodcastListener != null) {
                onChatBrodcastListener.onChatBrodcast(msgId, msglist);
            }

        }
    }

    private class BroadcastMsgStop implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            String msgId = message.getString("msgid");
            if (onChatBrodcastListener != null) {
                onChatBrodcastListener.onChatStop(msgId);
            }

        }
    }

    private JWebSocket jWebSocket = null;

    /**
     * Keyed by the command name of an incoming envelope; filled once in the constructor and only
     * read afterwards.
     */
    private Map<String, Command> commandMap;

    public void setOnChatAnimationDoListener(OnChatAnimationDoListener onChatAnimationDoListener) {
        this.onChatAnimationDoListener = onChatAnimationDoListener;
    }


    public void setOnChatBrodcastListener(OnChatBrodcastListener onChatBrodcastListener) {
        this.onChatBrodcastListener = onChatBrodcastListener;
    }

    /**
     * schId becomes the login name, token becomes param and identify becomes dev, all sent in the
     * UserInfo login once the socket opens; building the socket here does not connect it.
     */
    public ChatProtoConnect(String ip, int port, String schId, String token, String identify,
                            OnChatProtoMsgListener listener) {
        this.ip = ip;
        this.port = port;
        this.name = schId;
        this.param = token;
        this.dev = identify;
        this.onChatProtoMsgListener = listener;
        try {
            // A malformed address leaves jWebSocket null. connect(), close() and every send then
            // do nothing.
            jWebSocket = JWebSocketBuilder.newBuilder()
                    .withUrl("wss://" + ip + "/chat")
                    .withTimeOut(5 * 1000)
                    .withListener(this).build();
        } catch (Exception e) {

        }

        // Keys must match the server's command strings exactly, since a name missing here makes
        // the lookup in message() fail.
        commandMap = new HashMap<>();
        commandMap.put("LoginRs", new LoginRsCommand());
        commandMap.put("Chat", new ChatMsgCommand());
        commandMap.put("HistoryMsg", new HistoryMsgCommand());
        commandMap.put("MsgDelRq", new MsgDelRq());
        commandMap.put("TransMessageRq", new TransMessageRq());
        commandMap.put("TransMessageRs", new TransMessageRs());
        commandMap.put("AnimationDo", new AnimationDo());
        commandMap.put("StudentBroadcastMsg", new StudentBroadcastMsg());
        commandMap.put("BroadcastMsgStop", new BroadcastMsgStop());

    }

    /**
     * Login happens later in onOpen, not here, so sends made before the socket opens are dropped
     * by JWebSocket.sendData.
     */
    public void connect() {
        if (jWebSocket != null) {
            jWebSocket.connect();
        }
    }

    public void close() {
        if (jWebSocket != null) {
            jWebSocket.close();
        }
    }

    /**
     * Besides closing, drops the main listener so the close and error callbacks that follow are
     * skipped by their null checks; a handler that still runs throws, and message() catches it.
     */
    public void destory() {
        if (jWebSocket != null) {
            jWebSocket.close();
        }

        this.onChatProtoMsgListener = null;
    }

    /**
     * 发送消息
     *
     * @param message
     */
    public void sendChatMsg(String message) {
        JSONObject json = new JSONObject();
        json.put("msg", message);
        // Outgoing chat uses the command ChatMsg, while incoming chat arrives as Chat;
        // sendChatMsg("hi") sends an envelope whose message is the text {"msg":"hi"}.
        String sendMessage = createCommand("ChatMsg", json.toJSONString()).toJSONString();
        sendData(sendMessage);
    }

    /**
     * trans message rs
     * @param srcUserID
     * @param dstUserID
     * @param messagetype
     * @param messagers
     */
    public void sendTransMessageRs(String srcUserID, String dstUserID, int messagetype, String messagers) {
        JSONObject json = new JSONObject();
        // Both ids must be decimal numbers, otherwise Long.parseLong throws NumberFormatException
        // and nothing is sent; they go out as JSON numbers.
        json.put("srcuserid", Long.parseLong(srcUserID));
        json.put("dstuserid", Long.parseLong(dstUserID));
        json.put("messagetype", messagetype);
        json.put("messagers", messagers);

        String sendMessage = createCommand("TransMessageRs", json.toJSONString()).toJSONString();
        sendData(sendMessage);
    }

    /**
     * 封装发送协议
     *
     * @return
     */

    public JSONObject createCommand(String cmdName, String message) {
        // Every outgoing command uses this envelope; message holds already serialized JSON text,
        // so the payload is a string nested in the outer object, and the key is omitted when
        // message is null, as for HB.
        JSONObject json = new JSONObject();
        json.put("command", cmdName);
        if (message != null) {
            json.put("message", message);
        }
        return json;
    }

    private void sendData(String message) {
        if (jWebSocket != null) {
            jWebSocket.sendData(message);
        }
    }

    @Override
    public void onOpen() {
        // The server answers this UserInfo login with LoginRs, which drives onSuccess or onError.
        JSONObject messageJson = new JSONObject();
        messageJson.put("param", param);
        messageJson.put("name", name);
        messageJson.put("dev", dev);
        String sendMessage = createCommand("UserInfo", messageJson.toJSONString()).toJSONString();
        sendData(sendMessage);
    }

    @Override
    public void message(String message) {
        try {
            // Unparsable text, a missing or unknown command name (null lookup) and handler
            // exceptions are all caught here, printed, and the message dropped.
            JSONObject json = JSONObject.parseObject(message);
            String cmd = json.getString("command");
            JSONObject messageJson = json.getJSONObject("message");
            commandMap.get(cmd).execute(messageJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String message, boolean remote) {
        if (onChatProtoMsgListener != null) {
            onChatProtoMsgListener.onClose();
        }
    }

    @Override
    public void onError(Exception e) {
        if (onChatProtoMsgListener != null) {
            // Socket failures reuse the login-error callback with the code "exception".
            onChatProtoMsgListener.onError("exception", e.getMessage());
        }
    }

    @Override
    public void onHeart() {
        // Called on each heartbeat tick of JWebSocket; the HB envelope carries no message key.
        String sendMessage = createCommand("HB", null).toJSONString();
        sendData(sendMessage);
    }
}
