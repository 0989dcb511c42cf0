// Stand-in for the live-class SDK servers (which cannot be had here): config, room info, server addresses and a room/board socket.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import protocol.HomeworkLocalCacheDao;

/**
 * The live-class SDK's own servers (hosts of classcommonlib/api/Api.java, production set S0): media lines, room info,
 * live config, the room / chat / board server addresses, user count, reports.
 * <p>
 * Room tokens are the SDK's "key|app|ts|userId|groupId|liveId|liveType" form; /learn/getTokenByRoomID (StudyArea)
 * issues them through {@link #roomToken}. Tables read: live_media_lines, live_config, live_events and videos (room
 * titles). Table written: live_tokens (token -> roomID, user). Server-address and config replies are encrypted the
 * SDK's way (EncryptUtils: Base64 of the UTF-8 bytes each shifted by +67).
 */
final class LiveSdkArea {

    /** The SDK's group id of this school (stu_config_ / cache_ group config files). */
    static final String GROUP_ID = "1001";
    /** Live type of a student big-class live (the rotate room). */
    static final String LIVE_TYPE = "2";

    private static Store tokens;

    private final Store store;
    private ServerSocket socket;

    LiveSdkArea(Store store) {
        this.store = store;
        tokens = store;
    }

    void register(BackendServer server) {
        server.route("/android/StuMediaLine.json", r -> raw(mediaLines()));
        server.route("/android/TeaMediaLine.json", r -> raw(mediaLines()));
        server.route("/ris/get_roominfo", this::roomInfo);
        server.route("/rqs/liveconfig", r -> encrypted(config()));
        server.route("/rqs/srproxy", r -> encrypted(serverList(r, "room")));
        server.route("/rqs/schatsvr", r -> encrypted(serverList(r, "chat")));
        server.route("/rqs/swbproxy", r -> encrypted(serverList(r, "board")));
        server.route("/groupconfig/stu_config_" + GROUP_ID + ".json", r -> raw(groupConfig()));
        server.route("/api/v1/get_user_number", this::userNumber);
        server.route("/openapi/chat_info", r -> raw(ok(new JSONArray())));
        server.route("/openapi/chat_history", r -> raw(ok(new JSONArray())));
        server.route("/openapi/broadmsg", r -> raw(ok(new JSONArray())));
        server.route("/openapi/eventrp", r -> raw(ok(null)));
        server.route("/openapi/speedrp", r -> raw(ok(null)));
        server.route("/mirror/xspeed", r -> raw(ok(null)));
        server.route("/mirror/question", r -> raw(ok(null)));
        server.route("/toptips", r -> raw(ok(new JSONArray())));
        server.route("/livedotmarklist", r -> raw(ok(new JSONArray())));
        server.route("/userlivedotmarklist", r -> raw(ok(new JSONArray())));
    }

    /** A live-room token for a user of the app: the SDK reads the user, group, room and live type from its fields. */
    static String roomToken(String roomID, String user, String cwareID) {
        String key = ShopArea.md5("room:" + roomID + ":" + user + ":" + cwareID);
        String liveId = roomID.replaceAll("\\D", "");
        String userId = String.valueOf(100000 + (Math.abs(String.valueOf(user).hashCode()) % 900000));
        String token = key + "|1|" + (System.currentTimeMillis() / 1000) + "|" + userId + "|" + GROUP_ID + "|" + liveId + "|" + LIVE_TYPE;
        if (tokens != null) {
            JSONObject row = new JSONObject(true);
            row.put("token", token);
            row.put("roomID", roomID);
            row.put("userID", user);
            tokens.table("live_tokens").add(row);
        }
        return token;
    }

    private JSONObject tokenRow(BackendServer.Request r) {
        String token = r.get("token");
        return token == null ? null : store.find("live_tokens", "token", token);
    }

    private Object roomInfo(BackendServer.Request r) {
        JSONObject t = tokenRow(r);
        if (t == null) {
            JSONObject out = new JSONObject(true);
            out.put("code", 403);
            out.put("msg", "token invalid");
            return raw(out);
        }
        String roomID = t.getString("roomID");
        JSONObject data = new JSONObject(true);
        data.put("roomId", roomID);
        data.put("title", title(roomID));
        return raw(ok(data));
    }

    private String title(String roomID) {
        JSONObject free = store.find("live_events", "roomId", roomID);
        if (free != null) {
            return free.getString("videoName");
        }
        JSONObject v = store.find("videos", "roomID", roomID);
        return v == null ? roomID : v.getString("videoName");
    }

    private Object userNumber(BackendServer.Request r) {
        JSONObject t = tokenRow(r);
        JSONObject data = new JSONObject(true);
        int n = 1;
        if (t != null) {
            JSONObject free = store.find("live_events", "roomId", t.getString("roomID"));
            n += free == null ? 0 : free.getIntValue("baseStuCount");
        }
        data.put("num", n);
        return raw(ok(data));
    }

    private JSONObject mediaLines() {
        JSONObject out = new JSONObject(true);
        out.put("mediaLine", new JSONArray(new java.util.ArrayList<Object>(store.rows("live_media_lines", x -> true))));
        return out;
    }

    private JSONObject config() {
        java.util.List<JSONObject> rows = store.rows("live_config", x -> true);
        return rows.isEmpty() ? new JSONObject() : rows.get(0);
    }

    private JSONObject groupConfig() {
        JSONObject out = ok(config());
        return out;
    }

    /**
     * The servers of one kind for the room of the token: the room and board servers are this area's socket
     * (see {@link #serveSocket}); no chat server runs here, so the chat list is empty (the chat client then stays idle).
     */
    private JSONObject serverList(BackendServer.Request r, String kind) {
        JSONObject out = new JSONObject(true);
        JSONArray list = new JSONArray();
        if (!"chat".equals(kind)) {
            try {
                startSocket();
            } catch (IOException e) {
                out.put("code", 500);
                out.put("msg", "room server not started: " + e);
                return out;
            }
            JSONObject line = new JSONObject(true);
            line.put("id", 1);
            line.put("ip", socket.getInetAddress().getHostAddress());
            line.put("port", socket.getLocalPort());
            list.add(line);
        }
        out.put("code", 0);
        out.put("serverlist", list);
        return out;
    }

    private synchronized void startSocket() throws IOException {
        if (socket != null) {
            return;
        }
        socket = new ServerSocket(0, 20, InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1")));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    Thread t = new Thread(() -> serveSocket(s), "live-room-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "live-room-server");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * The room and board protocol (classnetlib ProtoConnect frames: int length including the 6-byte head, char type,
     * protobuf body): a login (type 1) is answered with the register result 0 and the user's proxy id (type 2,
     * UserRegisterRs / ProxyResult, the same fields), a heartbeat (type 3) with a heartbeat.
     */
    private void serveSocket(Socket s) {
        try (Socket client = s) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            while (true) {
                int length = in.readInt();
                int type = in.readChar();
                byte[] body = new byte[Math.max(0, length - 6)];
                in.readFully(body);
                if (type == 1) {
                    long proxyId = 0;
                    try {
                        proxyId = HomeworkLocalCacheDao.UserRegisterRq.parseFrom(body).getUserId();
                    } catch (Exception e) {
                        proxyId = 1;
                    }
                    byte[] rs = HomeworkLocalCacheDao.UserRegisterRs.newBuilder()
                            .setResult(0).setProxyId(proxyId).setDescribe("ok").build().toByteArray();
                    send(out, 2, rs);
                } else if (type == 3) {
                    send(out, 3, new byte[0]);
                }
            }
        } catch (IOException e) {
            // the client left the room
        }
    }

    private static void send(DataOutputStream out, int type, byte[] body) throws IOException {
        synchronized (out) {
            out.writeInt(6 + body.length);
            out.writeChar(type);
            out.write(body);
            out.flush();
        }
    }

    private static JSONObject ok(Object data) {
        JSONObject out = new JSONObject(true);
        out.put("code", 0);
        out.put("msg", "ok");
        out.put("data", data);
        return out;
    }

    private static BackendServer.Raw raw(JSONObject json) {
        return new BackendServer.Raw("application/json;charset=utf-8", json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The SDK's reply encryption: each UTF-8 byte shifted by +67, then Base64. */
    static BackendServer.Raw encrypted(JSONObject json) {
        byte[] b = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            b[i] += 67;
        }
        return new BackendServer.Raw("text/plain;charset=utf-8", Base64.getEncoder().encode(b));
    }
}
