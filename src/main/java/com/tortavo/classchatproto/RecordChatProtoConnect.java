/*
 * Controls recording over a second connection. It uses the same envelope, dispatch table and
 * heartbeat as ChatProtoConnect, but with encoding off, a URL with no path, a Login command on
 * open and only two incoming commands. After onSuccess, startRecord and stopRecord send a
 * RecordChat command with the token and a start or stop action, and the reply reaches
 * onRecordChatRs. Call connect() and wait for login, since sends before the socket opens are
 * dropped.
 */
package com.tortavo.classchatproto;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RecordChatProtoConnect implements JWebSocket.OnJWebSocketListener {
    private final String ip;
    private final int port;
    private final String name;
    private final String param;
    private final String dev;
    private OnRecordChatListener onChatProtoMsgListener;

    /**
     * Only "200" means success, and unlike the chat version no user id is passed on.
     */
    private class LoginRsCommand implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            try {
                String code = message.getString("code");
                String desc = message.getString("desc");
                if ("200".equals(code)) {
                    onChatProtoMsgListener.onSuccess();
                } else {
                    onChatProtoMsgListener.onError(code, desc);
                }
            } catch (Exception e) {
                throw e;
            }

        }
    }

    /**
     * Code and message both come from the inner message object; a missing code fails the int
     * unboxing and message() drops the command after printing the exception.
     */
    private class RecordChatRsCommand implements Command {
        @Override
        public void execute(JSONObject message) throws Exception {
            try {
                String mmesage = message.getString("message");
                int code = message.getInteger("code");
                onChatProtoMsgListener.onRecordChatRs(code, mmesage);

            } catch (Exception e) {
                throw e;
            }

        }
    }

    private JWebSocket jWebSocket = null;

    private Map<String, Command> commandMap;

    /**
     * schId, token and identify become the name, param and dev of the Login command, and the token
     * is repeated in every RecordChat request.
     */
    public RecordChatProtoConnect(String ip, int port, String schId, String token, String identify,
                                  OnRecordChatListener listener) {
        this.ip = ip;
        this.port = port;
        this.name = schId;
        this.param = token;
        this.dev = identify;
        this.onChatProtoMsgListener = listener;
        // Frames go out as plain JSON because encoding is off; if the URL does not parse,
        // jWebSocket stays null and connect, close and sends do nothing.
        try {
            jWebSocket = JWebSocketBuilder.newBuilder()
                    .withUrl("wss://" + ip)
                    .withIsEncry(false)
                    .withTimeOut(5 * 1000)
                    .withListener(this).build();
        } catch (Exception e) {

        }

        // Only LoginRs and RecordChatRs are known; any other incoming command fails the lookup in
        // message().
        commandMap = new HashMap<>();
        commandMap.put("LoginRs", new LoginRsCommand());
        commandMap.put("RecordChatRs", new RecordChatRsCommand());

    }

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
     * Also drops the listener, so later close and error callbacks are skipped, and a late reply
     * makes its handler throw, which message() catches.
     */
    public void destory() {
        if (jWebSocket != null) {
            jWebSocket.close();
        }

        this.onChatProtoMsgListener = null;
    }


    /**
     * 封装发送协议
     *
     * @return
     */

    public JSONObject createCommand(String cmdName, String message) {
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
        JSONObject messageJson = new JSONObject();
        messageJson.put("param", param);
        messageJson.put("name", name);
        messageJson.put("dev", dev);
        // The login command here is Login, not UserInfo as in the chat connection.
        String sendMessage = createCommand("Login", messageJson.toJSONString()).toJSONString();
        sendData(sendMessage);
    }

    @Override
    public void message(String message) {
        try {
            JSONObject json = JSONObject.parseObject(message);
            String cmd = json.getString("command");
            JSONObject messageJson = json.getJSONObject("message");
            // Unparsable text, unknown commands and handler exceptions are all caught and printed.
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
            onChatProtoMsgListener.onError("exception", e.getMessage());
        }
    }

    @Override
    public void onHeart() {
        String sendMessage = createCommand("HB", null).toJSONString();
        sendData(sendMessage);
    }

    public void startRecord() {
        JSONObject json = new JSONObject();
        // The token sent at login is repeated in the request body; nothing is sent until the
        // socket is open.
        json.put("token", param);
        json.put("action", "start");
        String sendMessage = createCommand("RecordChat", json.toJSONString()).toJSONString();
        sendData(sendMessage);
    }


    public void stopRecord() {
        JSONObject json = new JSONObject();
        json.put("token", param);
        json.put("action", "stop");
        String sendMessage = createCommand("RecordChat", json.toJSONString()).toJSONString();
        sendData(sendMessage);
    }
}
