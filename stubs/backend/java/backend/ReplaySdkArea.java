// Stand-in for the replay servers of the tortavo playback SDK (xyandroidplayskd): cms, vodquery, rqs and media hosts.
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
import java.util.List;
import java.util.zip.Deflater;

import protocol.HomeworkLocalCacheDao;

/**
 * Replays of live lessons (table replays, one row per room): the play mode, the media lines (video and audio, one
 * line each per CDN), the room title, the last position (from the progress the player reports to /replaypro, table
 * replay_progress), and the replay server the player logs in to before it starts (a socket speaking the room
 * protocol: length, type, protobuf body) and the replay's recorded chat (the row's "chats"). Replies of the vodquery/rqs hosts are encrypted as the SDK expects
 * (Base64 of the UTF-8 bytes each shifted by +67); the cms host answers plain JSON. The SDK's own envelope has
 * code 0 for success.
 */
final class ReplaySdkArea {

    /** The SDK's reply encryption (classcommonlib EncryptUtils): every byte shifted by this. */
    private static final int SHIFT = 67;
    /** Media served by this area (data/media/replay.wav). */

    private final Store store;
    private ServerSocket replayServer;

    ReplaySdkArea(Store store) {
        this.store = store;
    }

    void register(BackendServer server) {
        server.route("/statusquery", this::statusQuery);
        server.route("/replaypro", this::replayProgress);
        server.route("/rqs/replaysvr", r -> encrypted(replayServerList()));
        server.route("/playbackmode", r -> encrypted(playMode(r)));
        server.route("/playbackquerymb", r -> encrypted(lines(r, "video")));
        server.route("/recordquery", r -> encrypted(lines(r, "video")));
        server.route("/concataudio", r -> encrypted(lines(r, "audio")));
        server.route("/dataplaybackquerymb", r -> encrypted(dataLines(r)));
        server.route("/roomtitle", r -> encrypted(roomTitle(r)));
        server.route("/openapi/chat_info", this::recordedChat);
        server.route("/openapi/chat_history", r -> encrypted(chatHistory(r)));
    }

    // ------------------------------------------------------------------ token, replay

    /** The room (the app's roomID) a token was issued for by /learn/getTokenByRoomID (LiveSdkArea.roomToken, table live_tokens). */
    private String roomOf(String token) {
        JSONObject row = token == null ? null : store.find("live_tokens", "token", token);
        return row == null ? null : row.getString("roomID");
    }

    /** The app user a token was issued to. */
    private String userOf(String token) {
        JSONObject row = token == null ? null : store.find("live_tokens", "token", token);
        return row == null ? null : row.getString("userID");
    }

    private JSONObject replay(BackendServer.Request r) {
        String token = r.get("token");
        JSONObject replay = store.find("replays", "roomID", roomOf(token));
        if (replay == null) {
            JSONObject err = new JSONObject(true);
            err.put("code", 404);
            err.put("msg", "回放不存在");
            return err;
        }
        return replay;
    }

    private static boolean missing(JSONObject replay) {
        return replay.containsKey("code");
    }

    // ------------------------------------------------------------------ cms: position and progress

    /** The last position (seconds) of this user in this replay; 0 before the first report. */
    private Object statusQuery(BackendServer.Request r) {
        String token = r.get("token");
        JSONObject out = new JSONObject(true);
        JSONObject p = progressRow(userOf(token), roomOf(token));
        out.put("code", 0);
        out.put("ts", p == null ? 0 : p.getLongValue("ts") / 1000);
        return new BackendServer.Raw("application/json;charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** The player's report: progress (0..1) and ts (ms) of the position; the newest report is kept. */
    private Object replayProgress(BackendServer.Request r) {
        String token = r.get("token");
        String user = userOf(token);
        String room = roomOf(token);
        JSONObject out = new JSONObject(true);
        if (user == null || room == null) {
            out.put("code", 401);
            out.put("msg", "token 无效");
        } else {
            JSONObject p = progressRow(user, room);
            if (p == null) {
                p = new JSONObject(true);
                p.put("userID", user);
                p.put("roomID", room);
                store.insert("replay_progress", p);
            }
            p.put("progress", parseDouble(r.get("progress")));
            p.put("ts", parseLong(r.get("ts")));
            p.put("saveTime", Store.now());
            out.put("code", 0);
        }
        return new BackendServer.Raw("application/json;charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject progressRow(String user, String room) {
        List<JSONObject> rows = store.rows("replay_progress",
                p -> String.valueOf(user).equals(p.getString("userID")) && String.valueOf(room).equals(p.getString("roomID")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    // ------------------------------------------------------------------ vodquery: mode, lines, title

    private JSONObject playMode(BackendServer.Request r) {
        JSONObject replay = replay(r);
        if (missing(replay)) {
            return replay;
        }
        JSONObject data = new JSONObject(true);
        data.put("default", replay.getString("defaultMode"));
        data.put("mode", replay.getJSONArray("modes"));
        JSONObject out = new JSONObject(true);
        out.put("code", 0);
        out.put("data", data);
        return out;
    }

    /** One entry per line: {line, title, default, data:[{cdn_url, duration, size}]}, the media on the file server. No "code" key on success. */
    private JSONObject lines(BackendServer.Request r, String kind) {
        JSONObject replay = replay(r);
        if (missing(replay)) {
            return replay;
        }
        JSONArray lines = new JSONArray();
        JSONArray cdns = replay.getJSONArray("lines");
        for (int i = 0; i < cdns.size(); i++) {
            JSONObject cdn = cdns.getJSONObject(i);
            JSONObject line = new JSONObject(true);
            line.put("line", cdn.getString("line"));
            line.put("title", replay.getString("title"));
            line.put("default", i == 0 ? "true" : "false");
            line.put("master", i == 0);
            JSONArray parts = new JSONArray();
            JSONObject part = new JSONObject(true);
            part.put("cdn_url", DownloadArea.replayMedia(replay.getString("roomID"), kind, cdn.getString("line")));
            part.put("duration", replay.getIntValue("duration"));
            part.put("size", DownloadArea.replayMediaSize());
            parts.add(part);
            line.put("data", parts);
            lines.add(line);
        }
        JSONObject out = new JSONObject(true);
        out.put("lines", lines);
        return out;
    }

    /** The data-replay (board and chat) line. */
    private JSONObject dataLines(BackendServer.Request r) {
        JSONObject replay = replay(r);
        if (missing(replay)) {
            return replay;
        }
        JSONArray lines = new JSONArray();
        JSONObject line = new JSONObject(true);
        line.put("line", "interactive");
        line.put("type", "MP4");
        line.put("default", "true");
        lines.add(line);
        JSONObject out = new JSONObject(true);
        out.put("lines", lines);
        return out;
    }

    private JSONObject roomTitle(BackendServer.Request r) {
        JSONObject replay = replay(r);
        if (missing(replay)) {
            return replay;
        }
        JSONObject data = new JSONObject(true);
        data.put("title", replay.getString("title"));
        JSONObject out = new JSONObject(true);
        out.put("code", 0);
        out.put("data", data);
        return out;
    }

    // ------------------------------------------------------------------ chatquery: the recorded chat

    /**
     * The chat of one part of the replay: messages whose offset (seconds into the lesson) is at or after the
     * request's offset, at most limit of them, as {"content":[{message, timestamp, userid, usertype, username,
     * offset}]}; the reply is compressed as the SDK's player reads it (raw deflate, then Base64).
     */
    private Object recordedChat(BackendServer.Request r) {
        JSONObject replay = replay(r);
        JSONArray content = new JSONArray();
        long from = parseLong(r.get("offset"));
        long limit = r.get("limit") == null ? 60 : parseLong(r.get("limit"));
        JSONArray chats = missing(replay) ? null : replay.getJSONArray("chats");
        for (int i = 0; chats != null && i < chats.size() && content.size() < limit; i++) {
            JSONObject c = chats.getJSONObject(i);
            if (c.getLongValue("offset") >= from) {
                JSONObject m = new JSONObject(true);
                m.put("message", c.getString("message"));
                m.put("timestamp", c.getLongValue("offset") * 1000);
                m.put("userid", c.getString("userid"));
                m.put("usertype", c.getIntValue("usertype"));
                m.put("username", c.getString("username"));
                m.put("offset", c.getLongValue("offset"));
                content.add(m);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("content", content);
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(out.toJSONString().getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            zipped.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return new BackendServer.Raw("text/plain;charset=utf-8",
                Base64.getEncoder().encodeToString(zipped.toByteArray()).getBytes(StandardCharsets.US_ASCII));
    }

    /** Where the download SDK fetches the replay's recorded chat from (the file server's {@link #chatFile}). */
    private JSONObject chatHistory(BackendServer.Request r) {
        JSONObject replay = replay(r);
        if (missing(replay)) {
            return replay;
        }
        JSONObject out = new JSONObject(true);
        out.put("code", 0);
        out.put("addr", DownloadArea.MEDIA + "chat_" + replay.getString("roomID") + ".json");
        return out;
    }

    /** The recorded chat as the SDK keeps it offline (chat.qxc): each message at its second of the one recorded span. */
    static byte[] chatFile(JSONObject replay) {
        JSONArray content = new JSONArray();
        JSONArray chats = replay.getJSONArray("chats");
        for (int i = 0; chats != null && i < chats.size(); i++) {
            JSONObject c = chats.getJSONObject(i);
            JSONObject m = new JSONObject(true);
            m.put("message", JSONObject.parseObject(c.getString("message")));
            m.put("timestamp", c.getLongValue("offset"));
            m.put("userid", c.getString("userid"));
            m.put("usertype", c.getIntValue("usertype"));
            m.put("username", c.getString("username"));
            content.add(m);
        }
        JSONArray span = new JSONArray();
        span.add(0);
        span.add(replay.getLongValue("duration"));
        JSONArray spans = new JSONArray();
        spans.add(span);
        JSONObject out = new JSONObject(true);
        out.put("content", content);
        out.put("record_interval", spans);
        return out.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ rqs: the replay server

    private synchronized JSONObject replayServerList() {
        JSONObject out = new JSONObject(true);
        try {
            startReplayServer();
        } catch (IOException e) {
            out.put("code", 500);
            System.err.println("replay server not started: " + e);
            out.put("msg", "回放服务未启动");
            return out;
        }
        JSONArray list = new JSONArray();
        JSONObject line = new JSONObject(true);
        line.put("id", 1);
        line.put("ip", replayServer.getInetAddress().getHostAddress());
        line.put("port", replayServer.getLocalPort());
        list.add(line);
        out.put("code", 0);
        out.put("serverlist", list);
        return out;
    }

    /** Listens on the stand-in's loopback address; a login (type 1) is answered with a register result 0 (type 2). */
    private void startReplayServer() throws IOException {
        if (replayServer != null) {
            return;
        }
        replayServer = new ServerSocket(0, 10, InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1")));
        Thread accept = new Thread(() -> {
            while (!replayServer.isClosed()) {
                try {
                    Socket s = replayServer.accept();
                    Thread t = new Thread(() -> serve(s), "replay-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "replay-server");
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                int length = in.readInt();
                int type = in.readChar();
                byte[] body = new byte[Math.max(0, length - 6)];
                in.readFully(body);
                if (type == 1) {
                    byte[] rs = HomeworkLocalCacheDao.UserRegisterRs.newBuilder()
                            .setResult(0).setProxyId(1).setDescribe("ok").build().toByteArray();
                    synchronized (out) {
                        out.writeInt(6 + rs.length);
                        out.writeChar(2);
                        out.write(rs);
                        out.flush();
                    }
                }
            }
        } catch (IOException e) {
            // the player closed the connection
        }
    }

    // ------------------------------------------------------------------ helpers

    private static BackendServer.Raw encrypted(JSONObject reply) {
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] += SHIFT;
        }
        return new BackendServer.Raw("text/plain;charset=utf-8",
                Base64.getEncoder().encodeToString(bytes).getBytes(StandardCharsets.US_ASCII));
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
