// Stand-in for the live-class SDK servers (which cannot be had here): config, room info, server addresses and a room/board socket.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSON;
import com.tortavo.classchatproto.MsgBase64Utils;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import boardproto.BoardDrawMessages;
import protocol.HomeworkLocalCacheDao;

/**
 * The live-class SDK's own servers (hosts of classcommonlib/api/Api.java, production set S0): media lines, room info,
 * live config, the room / chat / board server addresses, user count, reports.
 * <p>
 * Room tokens are the SDK's "key|app|ts|userId|groupId|liveId|liveType" form; /learn/getTokenByRoomID (StudyArea)
 * issues them through {@link #roomToken}. Tables read: live_media_lines, live_config, live_events and videos (room
 * titles and times), live_docs (the teachers' courseware, see {@link #selectDoc}). Tables written: live_tokens
 * (token -> roomID, user), live_chats (the chat of each room, see {@link ChatServer}), live_answers (the quiz answers
 * the room's members send, see {@link #serveSocket}).
 * Server-address, config and dot-mark replies are encrypted the SDK's way (EncryptUtils: Base64 of the UTF-8 bytes
 * each shifted by +67).
 */
final class LiveSdkArea {

    /** The SDK's group id of this school (stu_config_ / cache_ group config files). */
    static final String GROUP_ID = "1001";
    /** Live type of a student big-class live (the rotate room). */
    static final String LIVE_TYPE = "2";

    private static Store tokens;

    private final Store store;
    private ServerSocket socket;
    private ServerSocket boardSocket;
    private BackendServer server;
    private ChatServer chat;
    /** The members of the board server, each in the room of its login token. */
    private final List<BoardMember> boardMembers = new CopyOnWriteArrayList<>();
    /** The members of the room server, each in the room of its login token. */
    private final List<BoardMember> roomMembers = new CopyOnWriteArrayList<>();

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
        server.route("/rqs/tchatsvr", r -> encrypted(serverList(r, "chat")));
        server.route("/rqs/twbproxy", r -> encrypted(serverList(r, "board")));
        server.route("/rqs/trproxy", r -> encrypted(serverList(r, "room")));
        // the media (WebRTC signalling) servers: there is none here; the line names this server's own address,
        // which refuses the websocket, so a camera room captures locally and never gets a media login
        server.route("/rqs/mgsvr", r -> {
            JSONObject line = new JSONObject(true);
            line.put("id", 1);
            line.put("ip", System.getProperty("backend.address", "127.0.0.1"));
            line.put("wsaddr", "ws://" + System.getProperty("backend.address", "127.0.0.1") + ":" + server.port() + "/mgsvr");
            JSONObject out = new JSONObject(true);
            out.put("code", 0);
            out.put("serverlist", new JSONArray(java.util.Collections.<Object>singletonList(line)));
            return encrypted(out);
        });
        server.route("/groupconfig/stu_config_" + GROUP_ID + ".json", r -> raw(groupConfig()));
        server.route("/api/v1/get_user_number", this::userNumber);
        server.route("/openapi/broadmsg", r -> raw(ok(new JSONArray())));
        server.route("/openapi/eventrp", r -> raw(ok(null)));
        server.route("/openapi/speedrp", r -> raw(ok(null)));
        server.route("/mirror/xspeed", r -> raw(ok(null)));
        server.route("/mirror/question", r -> raw(ok(null)));
        server.route("/toptips", r -> raw(ok(new JSONArray())));
        server.route("/livedotmarklist", r -> encrypted(ok(new JSONArray())));
        server.route("/userlivedotmarklist", r -> encrypted(ok(new JSONArray())));
        // courseware: a teacher's choice of a cloud document for the room, and the documents' page images
        server.route("/docselect", this::selectDoc);
        server.route("/paasdocselect", this::selectDoc);
        for (JSONObject doc : store.rows("live_docs", x -> true)) {
            String base = "/doc/" + doc.getString("docId") + "/";
            JSONArray sizes = new JSONArray();
            for (int i = 1; i <= doc.getIntValue("pageNum"); i++) {
                String page = String.format("%04d.png", i);
                JSONObject size = new JSONObject(true);
                size.put("key", page);
                size.put("w", doc.getIntValue("width"));
                size.put("h", doc.getIntValue("height"));
                sizes.add(size);
                server.route(base + page, r -> new BackendServer.Raw("image/png",
                        ShopArea.png(doc.getIntValue("width"), doc.getIntValue("height"), Integer.parseInt(doc.getString("color").substring(1), 16))));
            }
            server.route(base + "size.json", r -> new BackendServer.Raw("application/json;charset=utf-8",
                    sizes.toJSONString().getBytes(StandardCharsets.UTF_8)));
        }
        this.server = server;
    }

    /**
     * A teacher opens a document of its cloud in the room of its token (docid, token, groupid, cloudtype): the
     * board server tells the room's members about it (AddDoc, type 1015: its page image url, "xxxx" standing for
     * the page id, beside which size.json gives the pages' sizes); the teacher's board then asks to show it
     * (DocShowRq, see {@link #serveSocket}).
     */
    private Object selectDoc(BackendServer.Request r) {
        JSONObject doc = store.find("live_docs", "docId", r.get("docid"));
        JSONObject out = new JSONObject(true);
        if (doc == null || tokenRow(r) == null) {
            out.put("code", 404);
            out.put("msg", doc == null ? "文档不存在" : "token 无效");
            return raw(out);
        }
        String address = System.getProperty("backend.address", "127.0.0.1");
        byte[] addDoc = BoardDrawMessages.AddDoc.newBuilder().setDocId(doc.getString("docId"))
                .setPageNum(doc.getString("pageNum"))
                .setDocUrl("http://" + address + ":" + server.port() + "/doc/" + doc.getString("docId") + "/xxxx.png")
                .setDocType(doc.getString("docType")).setDocSize(doc.getString("size")).setDocExt(doc.getString("docExt"))
                .setDocName(doc.getString("name")).setCreateTs(doc.getString("createTs")).build().toByteArray();
        toRoom(ChatServer.room(r.get("token")), 1015, addDoc);
        return raw(ok(null));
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
            out.put("msg", "token 无效");
            return raw(out);
        }
        String roomID = t.getString("roomID");
        JSONObject data = new JSONObject(true);
        data.put("roomId", roomID);
        data.put("title", title(roomID));
        return raw(ok(data));
    }

    /**
     * The room-info notice (RoomInfoNotify, type 34) for the room of a token: the lesson's title, begin and end
     * ("yyyy-MM-dd HH:mm:ss"; a free live event's times as the home area serves them, a course's live lesson on its
     * day and hours); null for a token the stand-in did not issue.
     */
    private byte[] roomInfoNotify(String token) {
        JSONObject t = store.find("live_tokens", "token", token);
        if (t == null) {
            return null;
        }
        String roomID = t.getString("roomID");
        long begin = 0;
        long end = 0;
        JSONObject free = store.find("live_events", "roomId", roomID);
        JSONObject v = store.find("videos", "roomID", roomID);
        if (free != null) {
            begin = HomeArea.startTime(free);
            end = begin + free.getLongValue("lengthMinutes") * 60000L;
        } else if (v != null) {
            String[] span = StudyArea.liveTime(v).split("-");
            try {
                java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
                begin = f.parse(StudyArea.liveDate(v) + " " + span[0].trim()).getTime();
                end = f.parse(StudyArea.liveDate(v) + " " + span[1].trim()).getTime();
            } catch (java.text.ParseException | ArrayIndexOutOfBoundsException e) {
                begin = 0;
            }
        }
        java.text.SimpleDateFormat out = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return HomeworkLocalCacheDao.RoomInfoNotify.newBuilder().setTitle(title(roomID))
                .setBegintime(begin == 0 ? "" : out.format(new java.util.Date(begin)))
                .setEndtime(begin == 0 ? "" : out.format(new java.util.Date(end)))
                .build().toByteArray();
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
        return ok(config());
    }

    /**
     * The servers of one kind for the room of the token: the room and board servers are this area's sockets
     * (see {@link #serveSocket}), the chat server is {@link ChatServer} (a wss address, "host:port", in "addr").
     */
    private JSONObject serverList(BackendServer.Request r, String kind) {
        JSONObject out = new JSONObject(true);
        JSONArray list = new JSONArray();
        if ("chat".equals(kind)) {
            try {
                startChat();
            } catch (IOException e) {
                out.put("code", 500);
                System.err.println("chat server not started: " + e);
                out.put("msg", "聊天服务未启动");
                return out;
            }
            JSONObject line = new JSONObject(true);
            line.put("id", 1);
            line.put("ip", chat.getAddress().getAddress().getHostAddress());
            line.put("addr", ChatServer.HOST + ":" + chat.getPort());
            list.add(line);
        } else {
            ServerSocket server;
            try {
                server = startSocket("board".equals(kind));
            } catch (IOException e) {
                out.put("code", 500);
                System.err.println(kind + " server not started: " + e);
                out.put("msg", ("board".equals(kind) ? "画板" : "房间") + "服务未启动");
                return out;
            }
            JSONObject line = new JSONObject(true);
            line.put("id", 1);
            line.put("ip", server.getInetAddress().getHostAddress());
            line.put("port", server.getLocalPort());
            list.add(line);
        }
        out.put("code", 0);
        out.put("serverlist", list);
        return out;
    }

    /** The room server, or the board server (the same protocol; its members' board messages are relayed). */
    private synchronized ServerSocket startSocket(boolean board) throws IOException {
        if ((board ? boardSocket : socket) != null) {
            return board ? boardSocket : socket;
        }
        ServerSocket server = new ServerSocket(0, 20, InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1")));
        if (board) {
            boardSocket = server;
        } else {
            socket = server;
        }
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> serveSocket(s, board), board ? "live-board-client" : "live-room-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, board ? "live-board-server" : "live-room-server");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /**
     * The room and board protocol (classnetlib ProtoConnect frames: int length including the 6-byte head, char type,
     * protobuf body): a login (type 1) is answered with the register result 0 and the user's proxy id (type 2,
     * UserRegisterRs / ProxyResult, the same fields), a heartbeat (type 3) with a heartbeat.
     * <p>
     * On the room server a member's login puts it in its token's room and is followed by the room-info notice
     * (RoomInfoNotify, type 34: the lesson's title, begin and end). The quiz messages a teacher's member raises or
     * stops ({@link #QUIZ}: a question 85, its result 87 and stop 88, a question set 261, its results 263 and stop
     * 264) go to the other members of its room; the answers a member sends (QuestionResult 86, MultiQuestionResult
     * 262) are kept in live_answers (room, user, type, questions: questionId, answers and the itemNum or msgType
     * the message gives).
     * <p>
     * On the board server a member's login (its params: the room token) puts it in that token's room, which has
     * its whiteboard, doc "0000" (sent as AddBoard, type 1001, after the login answer); the board messages a
     * member sends that the others read as the same message ({@link #RELAYED}: shapes 1003, window moves,
     * scrolls, window on top, ppt clicks, current window, background, ppt steps) go to the other members of its room.
     */
    private void serveSocket(Socket s, boolean board) {
        BoardMember member = null;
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
                    String token = "";
                    try {
                        HomeworkLocalCacheDao.UserRegisterRq rq = HomeworkLocalCacheDao.UserRegisterRq.parseFrom(body);
                        proxyId = rq.getUserId();
                        token = rq.getParams();
                    } catch (Exception e) {
                        proxyId = 1;
                    }
                    byte[] rs = HomeworkLocalCacheDao.UserRegisterRs.newBuilder()
                            .setResult(0).setProxyId(proxyId).setDescribe("ok").build().toByteArray();
                    // as the HTTP answers: not before the screen that logs in is laid out (the driver holds the
                    // store while it opens a screen)
                    synchronized (store) {
                        send(out, 2, rs);
                        if (board && member == null) {
                            member = new BoardMember(ChatServer.room(token), out);
                            boardMembers.add(member);
                            send(out, 1001, BoardDrawMessages.AddBoard.newBuilder().setDocId("0000").setPageCount(1)
                                    .build().toByteArray());
                        } else if (!board && member == null) {
                            member = new BoardMember(ChatServer.room(token), out);
                            member.userId = proxyId;
                            roomMembers.add(member);
                            byte[] info = roomInfoNotify(token);
                            if (info != null) {
                                send(out, 34, info);
                            }
                        }
                    }
                } else if (type == 3) {
                    send(out, 3, new byte[0]);
                } else if (member != null && !board) {
                    if (QUIZ.contains(type)) {
                        toOthers(roomMembers, member, type, body);
                    } else if (type == 86 || type == 262) {
                        keepAnswers(member, type, body);
                    }
                } else if (member != null && type == 1017) {
                    // a document window shown or hidden: answered (DocShowRs), and the whole room, the sender too,
                    // opens or closes it (DocShowBC)
                    BoardDrawMessages.DocShowRq rq = BoardDrawMessages.DocShowRq.parseFrom(body);
                    send(out, 1018, BoardDrawMessages.DocShowRs.newBuilder().setDocId(rq.getDocId()).setResult(0)
                            .build().toByteArray());
                    toRoom(member.room, 1019, BoardDrawMessages.DocShowBC.newBuilder().setDocId(rq.getDocId())
                            .setPageId(rq.getPageId()).setPos(rq.getPos()).setX(rq.getX()).setY(rq.getY()).setW(rq.getW())
                            .setH(rq.getH()).setHidden(rq.getHidden()).build().toByteArray());
                } else if (member != null && RELAYED.contains(type)) {
                    toOthers(boardMembers, member, type, body);
                }
            }
        } catch (IOException e) {
            // the client left the room
        } finally {
            if (member != null) {
                boardMembers.remove(member);
                roomMembers.remove(member);
            }
        }
    }

    /** Sends a message to the other members of the sender's room. */
    private static void toOthers(List<BoardMember> members, BoardMember from, int type, byte[] body) {
        for (BoardMember other : members) {
            if (other != from && other.room.equals(from.room)) {
                try {
                    send(other.out, type, body);
                } catch (IOException e) {
                    members.remove(other);
                }
            }
        }
    }

    /** Keeps the answers of a room member: one question's (type 86) or a question set's (type 262). */
    private void keepAnswers(BoardMember member, int type, byte[] body) {
        JSONArray questions = new JSONArray();
        try {
            parseAnswers(questions, type, body);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // not an answer message: nothing is kept, the member stays in the room
            return;
        }
        JSONObject row = new JSONObject(true);
        row.put("room", member.room);
        row.put("userID", member.userId);
        row.put("type", type);
        row.put("questions", questions);
        store.insert("live_answers", row);
    }

    private static void parseAnswers(JSONArray questions, int type, byte[] body)
            throws com.google.protobuf.InvalidProtocolBufferException {
        if (type == 86) {
            HomeworkLocalCacheDao.QuestionResult rq = HomeworkLocalCacheDao.QuestionResult.parseFrom(body);
            JSONObject q = question(rq.getQuestionId(), rq.getAnswersList());
            q.put("itemNum", rq.getItemNum());
            questions.add(q);
        } else {
            for (HomeworkLocalCacheDao.QuestionAnswerDetail d : HomeworkLocalCacheDao.MultiQuestionResult.parseFrom(body).getResultList()) {
                JSONObject q = question(d.getQuestionId(), d.getAnswerMultipleList());
                q.put("msgType", d.getMsgType());
                questions.add(q);
            }
        }
    }

    private static JSONObject question(long questionId, List<Long> answers) {
        JSONObject q = new JSONObject(true);
        q.put("questionId", questionId);
        q.put("answers", new JSONArray(new java.util.ArrayList<Object>(answers)));
        return q;
    }

    /** Sends a board message to every member of the room. */
    private void toRoom(String room, int type, byte[] body) {
        for (BoardMember m : boardMembers) {
            if (m.room.equals(room)) {
                try {
                    send(m.out, type, body);
                } catch (IOException e) {
                    boardMembers.remove(m);
                }
            }
        }
    }

    /** Quiz message types that a member of the room server sends and the others receive unchanged. */
    private static final java.util.Set<Integer> QUIZ = new java.util.HashSet<>(
            java.util.Arrays.asList(85, 87, 88, 261, 263, 264));

    /** Board message types that a member sends and the others receive unchanged. */
    private static final java.util.Set<Integer> RELAYED = new java.util.HashSet<>(
            java.util.Arrays.asList(1003, 1021, 1025, 1026, 1027, 1028, 1029, 1030));

    /** A member of the board or room server: the room of its token, its connection and (room server) its user id. */
    private static final class BoardMember {
        final String room;
        final DataOutputStream out;
        long userId;

        BoardMember(String room, DataOutputStream out) {
            this.room = room;
            this.out = out;
        }
    }

    private synchronized void startChat() throws IOException {
        if (chat != null) {
            return;
        }
        ChatServer server = new ChatServer(store,
                new InetSocketAddress(InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1")), 0));
        try {
            server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(BackendServer.serverTls()));
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        server.setReuseAddr(true);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("chat server did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        chat = server;
    }

    /**
     * The room chat (classchatproto ChatProtoConnect over wss://addr/chat): text frames in the SDK's own framing
     * (classchatproto MsgBase64Utils, used here as it is), each {"command":..,"message":..}. A client logs in with
     * UserInfo {param: room token, name, dev} and gets LoginRs {code "200", userid: its chat id}, then HistoryMsg
     * {historymsg: the room's chat so far}. A ChatMsg {msg: the chat JSON} is kept (table live_chats) and relayed to
     * everybody in the room, the sender too, as Chat {id, msg, type (the chat JSON's type), time, dev, name, userid}.
     * Heartbeats (HB) and other commands need no answer here.
     */
    static final class ChatServer extends WebSocketServer {

        /** A name of the stand-in's certificate that the hosts file gives the stand-in's address. */
        static final String HOST = "chatquery.edu-live.example";

        private final Store store;
        private final AtomicLong ids = new AtomicLong(880000);
        final CountDownLatch started = new CountDownLatch(1);

        ChatServer(Store store, InetSocketAddress address) {
            super(address);
            this.store = store;
        }

        /** The room of a token: its live id field ("key|app|ts|userId|groupId|liveId|liveType"). */
        private static String room(String token) {
            String[] f = String.valueOf(token).split("\\|");
            return f.length > 5 ? f[5] : "";
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket conn, String frame) {
            JSONObject command = JSON.parseObject(MsgBase64Utils.Base64decode(frame));
            String name = command.getString("command");
            JSONObject message = command.getJSONObject("message");
            if ("UserInfo".equals(name)) {
                JSONObject user = new JSONObject(true);
                user.put("room", room(message.getString("param")));
                user.put("userid", String.valueOf(ids.incrementAndGet()));
                user.put("name", message.getString("name"));
                user.put("dev", message.getString("dev"));
                conn.setAttachment(user);
                JSONObject rs = new JSONObject(true);
                rs.put("code", "200");
                rs.put("desc", "ok");
                rs.put("userid", user.getString("userid"));
                send(conn, "LoginRs", rs);
                JSONObject history = new JSONObject(true);
                history.put("historymsg", new JSONArray(new java.util.ArrayList<Object>(
                        store.rows("live_chats", c -> user.getString("room").equals(c.getString("room"))))));
                send(conn, "HistoryMsg", history);
            } else if ("ChatMsg".equals(name)) {
                JSONObject user = conn.getAttachment();
                if (user == null) {
                    return;
                }
                String msg = message.getString("msg");
                JSONObject chat = new JSONObject(true);
                chat.put("room", user.getString("room"));
                chat.put("id", String.valueOf(ids.incrementAndGet()));
                chat.put("msg", msg);
                // the sender's role in the room (0 student; the msg's own "type" is its content kind):
                // members join here with a student's room token only
                chat.put("type", "0");
                chat.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                chat.put("dev", user.getString("dev"));
                chat.put("name", user.getString("name"));
                chat.put("userid", user.getString("userid"));
                store.insert("live_chats", chat);
                for (WebSocket other : getConnections()) {
                    JSONObject u = other.getAttachment();
                    if (u != null && u.getString("room").equals(user.getString("room"))) {
                        send(other, "Chat", chat);
                    }
                }
            }
        }

        private static void send(WebSocket conn, String command, JSONObject message) {
            JSONObject out = new JSONObject(true);
            out.put("command", command);
            out.put("message", message);
            if (conn.isOpen()) {
                conn.send(MsgBase64Utils.Base64encode(out.toJSONString()));
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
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
