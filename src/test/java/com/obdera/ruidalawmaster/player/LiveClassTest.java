package com.obdera.ruidalawmaster.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.tortavo.classboardproto.BoardProtoConnect;
import com.tortavo.classboardproto.BoardProtoConnectBuilder;
import com.tortavo.classboardproto.inter.OnBoardProtoMsgListener;
import com.tortavo.classboardsdk.api.ApiDataCache;
import com.tortavo.classboardsdk.format.DataFormToJsonUtils;
import com.tortavo.classboardsdk.http.HttpReqUtils;
import com.tortavo.classchatproto.OnChatBrodcastListener;
import com.tortavo.classchatsdk.ChatClient;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.api.ApiUtils;
import com.tortavo.classcommonlib.api.CommonApiUtils;
import com.tortavo.classcommonlib.chatmodule.chatlist.ChatListShow;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classcommonlib.utils.TokenParse;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.qxcclasslivepluginsdk.QXCBigStuLiveView;
import com.tortavo.qxcclasslivepluginsdk.controller.ChatController;
import com.tortavo.qxcclasslivepluginsdk.service.QXCMiniStuLiveService;

import org.java_websocket.client.WebSocketClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/**
 * The student's big live room: entered from a live lesson of a bought course, with its title, the room chat
 * (own messages and another member's reach the room's chat server and show as rows of its chat list, no empty
 * message), leaving it, and leaving it into the floating window and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveClassTest {

    /** Only this test uses this user; it is given course 203, whose lesson room203102 is live all day. */
    private static final String STUDENT = "13900007101";
    private static final String FLOATING_STUDENT = "13900007103";
    private static final String BOARD_STUDENT = "13900007201";
    private static final String COURSEWARE_STUDENT = "13900007204";
    private static final String BAR_STUDENT = "13900007106";
    private static final String ROOM = "room203102";

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
    }

    @Test
    public void studentEntersTheLiveLessonChatsAndLeaves() {
        Store store = Backend.start().store();
        AppDriver app = enterRoom(STUDENT);
        // the room's title is on the top bar (shown there when the phone is turned); the chat tab shows
        TextView title = app.current().findViewById(com.tortavo.qxcclasslivepluginsdk.R.id.title);
        assertEquals("行政法直播：全天答疑室", title.getText().toString());
        assertNotNull(app.describe(), app.find("在线互动"));
        assertNull("no settings panel on entering", app.find("livesetting_rightpopdialog"));

        app.idle(3000);
        // two messages through the input dialog's send key
        send(app, "老师好，第一条消息");
        send(app, "第二条：行政许可怎么复习");
        app.screenshot("chat");
        // both show as rows of the room's chat list
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_view"), "老师好，第一条消息"));
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_view"), "第二条：行政许可怎么复习"));
        assertEquals(2, chats(store).size());
        assertTrue(chats(store).get(0).getString("msg").contains("老师好，第一条消息"));
        assertTrue(chats(store).get(1).getString("msg").contains("第二条：行政许可怎么复习"));

        // another member of the room writes through the chat server
        ChatClient other = new ChatClient();
        String token = store.find("live_tokens", "roomID", ROOM).getString("token");
        other.connect("900001", "王老师", token, Api.getChatUrl(false));
        app.idle(3000);
        other.sendMsg(1, "大家好，答疑开始");
        app.idle(2000);
        other.destory();
        // and the other member's message shows in the list under the sender's name
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_view"), "大家好，答疑开始"));
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_view"), "王老师"));
        assertEquals(3, chats(store).size());
        assertEquals("王老师", chats(store).get(2).getString("name"));

        // an empty message is not sent
        send(app, "   ");
        assertEquals(String.valueOf(chats(store)), 3, chats(store).size());

        // leaving: a tap on the picture shows the top bar; its back asks first for leave to float over other apps
        app.step("tap:top_container");
        app.step("tap:back_btn");
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app.started.get(app.started.size() - 1).getAction());
    }

    @Test
    public void aMemberWhoConnectsToTheChatAgainStillReachesTheRoom() {
        Store store = Backend.start().store();
        AppDriver app = enterRoom("13900007108");
        app.idle(3000);
        int before = chats(store).size();
        // another member of the room connects to the chat server, then connects again (a rejoin)
        ChatClient other = new ChatClient();
        String token = store.find("live_tokens", "roomID", ROOM).getString("token");
        other.connect("900002", "李老师", token, Api.getChatUrl(false));
        app.idle(3000);
        other.connect("900002", "李老师", token, Api.getChatUrl(false));
        app.idle(3000);
        other.sendMsg(1, "重新连上后的消息");
        app.idle(2000);
        other.destory();
        // the message after the second connect reaches the chat server and shows in the room
        assertEquals(String.valueOf(chats(store)), before + 1, chats(store).size());
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_view"), "重新连上后的消息"));
    }

    @Test
    public void theSampleStudentEntersTodaysLiveLessonOfHisCourse() {
        AppDriver app = Accounts.login("13800000001");
        app.step("tab:2");
        app.idle(2000);
        app.rowIn("study_page_view_page", "2027法考民法直播全程班");
        app.idle(2000);
        app.step("row:民法直播课");
        app.idle(2000);
        app.step("row:民法直播：物权串讲");
        app.idle(4000);
        assertEquals(app.describe(), "StuBigLiveRotateMainActivity", app.current().getClass().getSimpleName());
        TextView title = app.current().findViewById(com.tortavo.qxcclasslivepluginsdk.R.id.title);
        assertEquals("民法直播：物权串讲", title.getText().toString());
    }

    @Test
    public void leavingTheRoomKeepsItInAFloatingWindowAndATapBringsItBack() {
        // the user has allowed the app to draw over other apps (the room asks for it otherwise)
        ShadowSettings.setCanDrawOverlays(true);
        AppDriver app = enterRoom(FLOATING_STUDENT);
        app.idle(2000);

        // the top bar's back leaves the room into the floating window (the setting is on by default)
        app.current().findViewById(com.tortavo.qxcclasslivepluginsdk.R.id.topbarView)
                .findViewById(com.tortavo.qxcclasslivepluginsdk.R.id.back_btn).performClick();
        app.idle(1500);
        assertEquals(app.describe(), "LiveChapterListActivity", app.current().getClass().getSimpleName());
        Intent floating = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no floating window started", floating);
        assertEquals(QXCMiniStuLiveService.class.getName(), floating.getComponent().getClassName());
        QXCMiniStuLiveService service = Robolectric.buildService(QXCMiniStuLiveService.class, floating)
                .create().startCommand(0, 1).get();
        app.idle(1500);
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        QXCBigStuLiveView window = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof QXCBigStuLiveView) {
                window = (QXCBigStuLiveView) v;
            }
        }
        assertNotNull("the floating window is not shown", window);
        assertTrue(window.isAttachedToWindow());

        // a short tap on the floating window brings the room back full screen
        View.OnTouchListener touch = Shadows.shadowOf(window).getOnTouchListener();
        long now = SystemClock.uptimeMillis();
        touch.onTouch(window, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        touch.onTouch(window, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        app.idle(3000);
        assertEquals(app.describe(), "StuBigLiveRotateMainActivity", app.current().getClass().getSimpleName());
        assertFalse("the floating window is still shown", window.isAttachedToWindow());
        assertNotNull(app.describe(), app.find("在线互动"));
    }

    @Test
    public void leavingTheRoomClosesItsChatConnection() {
        AppDriver app = enterRoom("13900007109");
        app.idle(3000);
        ChatClient chat = ((ChatController) ReflectionHelpers.getField(app.current(), "chatController")).getChatClient();
        WebSocketClient socket = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(chat, "chatProtoConnect"), "jWebSocket"), "mClient");
        assertTrue("the room's chat is not connected", socket.isOpen());

        // the top bar's back asks leave to float over other apps; refused, the room is left and its screen destroyed
        Activity room = app.current();
        room.findViewById(com.tortavo.qxcclasslivepluginsdk.R.id.topbarView)
                .findViewById(com.tortavo.qxcclasslivepluginsdk.R.id.back_btn).performClick();
        Shadows.shadowOf(room).callOnActivityResult(100, Activity.RESULT_CANCELED, null);
        app.idle(1500);
        assertEquals(app.describe(), "LiveChapterListActivity", app.current().getClass().getSimpleName());
        assertFalse("the left room's chat connection is still open", socket.isOpen());
    }

    @Test
    public void aBroadcastThatRepeatsAnEarlierMessageStillShowsItsNewOne() {
        AppDriver app = enterRoom("13900007208");
        app.idle(3000);
        // the teacher broadcasts a message to the room's list, then that message again with a new one after it
        OnChatBrodcastListener broadcasts = ReflectionHelpers.getField(
                ReflectionHelpers.getField(app.current(), "chatController"), "onChatBrodcastListener");
        JSONArray first = new JSONArray();
        first.add(broadcast("880001", "今晚八点答疑"));
        broadcasts.onChatBrodcast("880001", first);
        app.idle(500);
        JSONArray again = new JSONArray();
        again.add(broadcast("880001", "今晚八点答疑"));
        again.add(broadcast("880002", "答疑改到九点"));
        broadcasts.onChatBrodcast("880002", again);
        app.idle(500);
        // the list shows each message once, the new one too
        assertEquals(2, app.first(ChatListShow.class).getSize());
    }

    /** A teacher's message as a chat broadcast carries it. */
    private static JSONObject broadcast(String id, String text) {
        JSONObject msg = new JSONObject(true);
        msg.put("id", id);
        msg.put("msg", "{\"type\":1,\"content\":{\"txt\":\"" + text + "\"}}");
        msg.put("type", "1");
        msg.put("name", "王老师");
        msg.put("userid", "900001");
        return msg;
    }

    @Test
    public void aStrokeAnotherMemberDrawsShowsOnTheRoomsWhiteboard() {
        AppDriver app = enterRoom(BOARD_STUDENT);
        app.idle(3000);
        // the room's whiteboard (doc 0000) is open, still blank
        WhiteBoardView board = app.first(WhiteBoardView.class);
        assertNotNull(app.describe(), board);
        assertTrue(strokes(board).isEmpty());

        // another member of the room draws a stroke through the room's board server, as the SDK's board client sends it
        String token = Backend.start().store().find("live_tokens", "roomID", ROOM).getString("token");
        BoardProtoConnect other = boardClient(app, token, "王老师");
        BaseLineInfo stroke = new BaseLineInfo().setId("900001#1#" + System.currentTimeMillis() + "#android")
                .setType(DrawType.HAND_WRITE).setEvent(1).setDrawDone(true).setColor(0xffff0000).setLineWidth(4)
                .setRectF(100, 100, 200, 80).setDocId("0000").setPageid("0001").setOperatorName("王老师")
                .addPoint(new PointInfo(100, 100, 0)).addPoint(new PointInfo(200, 140, 1)).addPoint(new PointInfo(300, 180, 2));
        other.sendShapeData("0000", "0001", 3, DataFormToJsonUtils.convertModuleToJson(stroke));
        // the room shows board messages after its own delay (that of the live picture)
        for (int i = 0; i < 20 && strokes(board).isEmpty(); i++) {
            app.idle(500);
        }
        other.release();
        app.screenshot("board-stroke");

        // the student's whiteboard holds the stroke on its page
        assertEquals(1, strokes(board).size());
        BaseLineInfo shown = strokes(board).get(0);
        assertEquals(stroke.getId(), shown.getId());
    }

    @Test
    public void aStraightLineAnotherMemberDrawsReachesTheRoomsWhiteboardWithItsEnd() {
        AppDriver app = enterRoom(BOARD_STUDENT);
        app.idle(3000);
        WhiteBoardView board = app.first(WhiteBoardView.class);
        assertNotNull(app.describe(), board);

        // another member draws a straight line from (100,100) to (300,180), its finger passing (200,140)
        String token = Backend.start().store().find("live_tokens", "roomID", ROOM).getString("token");
        BoardProtoConnect other = boardClient(app, token, "王老师");
        BaseLineInfo line = new BaseLineInfo().setId("900001#2#" + System.currentTimeMillis() + "#android")
                .setType(DrawType.StraightLine).setEvent(1).setDrawDone(true).setColor(0xffff0000).setLineWidth(4)
                .setRectF(100, 100, 200, 80).setDocId("0000").setPageid("0001").setOperatorName("王老师")
                .addPoint(new PointInfo(100, 100, 0)).addPoint(new PointInfo(200, 140, 1)).addPoint(new PointInfo(300, 180, 2));
        other.sendShapeData("0000", "0001", 3, DataFormToJsonUtils.convertModuleToJson(line));
        for (int i = 0; i < 20 && strokes(board).isEmpty(); i++) {
            app.idle(500);
        }
        other.release();

        // the line on the student's board ends where it was drawn to
        assertEquals(1, strokes(board).size());
        List<PointInfo> ends = strokes(board).get(0).getPointList();
        assertEquals(300, ends.get(ends.size() - 1).x, 0.5);
        assertEquals(180, ends.get(ends.size() - 1).y, 0.5);
    }

    @Test
    public void aCoursewareTheTeacherOpensShowsItsPageOnTheRoomsWhiteboard() {
        AppDriver app = enterRoom(COURSEWARE_STUDENT);
        app.idle(3000);
        String token = Backend.start().store().find("live_tokens", "roomID", ROOM).getString("token");
        BoardProtoConnect teacher = boardClient(app, token, "王老师");

        // the teacher picks a document of its cloud for the room, then shows it full size, as the teacher's board does
        List<String> picked = new ArrayList<>();
        ApiUtils.selectYunPanFile("c203101", token, TokenParse.getGroupId(token), "teacher", false, new ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object result) {
                picked.add("ok");
            }

            @Override
            public void onError(int code, String msg) {
                picked.add(code + " " + msg);
            }
        });
        app.idle(1500);
        assertEquals(Collections.singletonList("ok"), picked);
        teacher.docShowRq("c203101", "0001", 0, 0, 0, 1, 1, 0L);
        teacher.curTabWindowDoc("c203101");
        WhiteBoardView doc = null;
        Bitmap page = null;
        for (int i = 0; i < 30 && page == null; i++) {
            app.idle(500);
            doc = boardOf(app.find("whiteboard_view"), "c203101");
            page = doc == null ? null : pageImage(doc);
        }
        teacher.release();
        app.screenshot("board-courseware");

        // the student's whiteboard has a window with the document, on its first page, showing that page's image
        assertNotNull(app.describe(), doc);
        assertTrue(doc.isShown() && doc.getWidth() > 0 && doc.getHeight() > 0);
        assertEquals("行政法第一讲：行政许可.pdf", doc.getPptMap().get("c203101").getDocName());
        assertEquals(0, doc.getPageId());
        assertNotNull("the page image is not shown", page);
        int pixel = page.getPixel(page.getWidth() / 2, page.getHeight() / 2);
        assertEquals(0x2E, Color.red(pixel), 8);
        assertEquals(0x7D, Color.green(pixel), 8);
        assertEquals(0x32, Color.blue(pixel), 8);
    }

    @Test
    public void aCoursewareWhoseSizeFileIsNoListGetsTheDefaultPageSize() {
        AppDriver app = AppDriver.launch();
        // the size file beside the document's pages holds an error page instead of the list of page sizes
        Backend.start().route("/doc/c203198/size.json", r -> new BackendServer.Raw("text/html;charset=utf-8",
                "<html>busy</html>".getBytes(StandardCharsets.UTF_8)));
        String pages = "http://" + System.getProperty("backend.address", "127.0.0.1") + ":" + Backend.start().port()
                + "/doc/c203198/xxxx.png";
        List<String> got = new ArrayList<>();
        HttpReqUtils.OnHttpReqUtilsListener listener = new HttpReqUtils.OnHttpReqUtilsListener() {
            @Override
            public void onDocSize(Map<String, Point> map) {
                got.add(map.size() + " pages");
            }

            @Override
            public void onError() {
                got.add("error");
            }

            @Override
            public void onOneSize(int w, int h) {
                got.add(w + "x" + h);
            }
        };
        // asked twice, as a second window of the document does: the second time from the kept file
        HttpReqUtils.reqDocSize("c203198", pages, 2, listener);
        app.until(() -> got.size() >= 2);
        HttpReqUtils.reqDocSize("c203198", pages, 2, listener);
        assertEquals(Arrays.asList("1600x900", "0 pages", "1600x900", "0 pages"), got);
    }

    @Test
    public void aNoteServerReplyWithoutTheNoteAddressFailsEachTimeItIsAsked() {
        AppDriver app = AppDriver.launch();
        // the note server answers without the note service's address (as the room's live config does)
        String noteServer = Api.noteSvrRqsUrl;
        Api.noteSvrRqsUrl = Api.liveConfigUrl;
        List<String> got = new ArrayList<>();
        com.tortavo.classboardsdk.api.ApiUtils.ApiUtilsListener listener = new com.tortavo.classboardsdk.api.ApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object payload) {
                got.add("ok");
            }

            @Override
            public void onError(int code, String msg) {
                got.add("error");
            }
        };
        try {
            com.tortavo.classboardsdk.api.ApiUtils.noteSvrRqs(ROOM, listener);
            app.until(() -> got.size() >= 1);
            com.tortavo.classboardsdk.api.ApiUtils.noteSvrRqs(ROOM, listener);
            app.until(() -> got.size() >= 2);
        } finally {
            Api.noteSvrRqsUrl = noteServer;
            ApiDataCache.clean();
        }
        assertEquals(Arrays.asList("error", "error"), got);
    }

    @Test
    public void aBackgroundTheTeacherSetsShowsOnTheRoomsWhiteboard() {
        AppDriver app = enterRoom("13900007206");
        app.idle(3000);
        WhiteBoardView board = app.first(WhiteBoardView.class);
        assertNotNull(app.describe(), board);
        String token = Backend.start().store().find("live_tokens", "roomID", ROOM).getString("token");
        BoardProtoConnect teacher = boardClient(app, token, "王老师");

        // the teacher gives the room's whiteboard (doc 0000) a background, as the teacher's board does
        teacher.wbBackgroundSet("0000", "bg_grid.png");
        for (int i = 0; i < 20 && !"bg_grid".equals(board.getPptMap().get("0000").getBKFile()); i++) {
            app.idle(500);
        }
        teacher.release();
        assertEquals("bg_grid", board.getPptMap().get("0000").getBKFile());
    }

    @Test
    public void aBackgroundForADocumentTheStudentHasNotOpenLeavesTheRoomAsItIs() {
        AppDriver app = enterRoom("13900007207");
        app.idle(3000);
        String token = Backend.start().store().find("live_tokens", "roomID", ROOM).getString("token");
        BoardProtoConnect teacher = boardClient(app, token, "王老师");

        // the teacher sets the background of a document whose window the student has not open
        teacher.wbBackgroundSet("c203101", "bg_grid.png");
        app.idle(3000);
        teacher.release();
        assertEquals(app.describe(), "StuBigLiveRotateMainActivity", app.current().getClass().getSimpleName());
        assertNull(boardOf(app.find("whiteboard_view"), "c203101"));
    }

    /** The window of the room's whiteboard that holds the given document, or null. */
    static WhiteBoardView boardOf(View v, String docId) {
        if (v instanceof WhiteBoardView && ((WhiteBoardView) v).getPptMap().containsKey(docId)) {
            return (WhiteBoardView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WhiteBoardView found = boardOf(((ViewGroup) v).getChildAt(i), docId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The image loaded on the first shown page of a board window, or null while it has none. */
    static Bitmap pageImage(View v) {
        if (v instanceof DrawView) {
            Drawable d = ((DrawView) v).getDrawable();
            return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Bitmap found = pageImage(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shapes on the first page of the room's whiteboard (doc 0000, page 0001). */
    public static List<BaseLineInfo> strokes(WhiteBoardView board) {
        List<BaseLineInfo> page = board.getPaintDataMap().get("00000001");
        return page == null ? new ArrayList<>() : page;
    }

    /** The server lines that the SDK's server-list request gives for the address (board, room ...). */
    static List<Line> serverLines(AppDriver app, String url) {
        List<Line> lines = new ArrayList<>();
        CommonApiUtils.reqRoomServerList(url, new CommonApiUtils.ApiUtilsListener() {
            @Override
            public void onSuccess(Object data) {
                lines.addAll((List<Line>) data);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        app.idle(2000);
        return lines;
    }

    /** Another member of the room on its board server: the SDK's board client, logged in with a room token. */
    static BoardProtoConnect boardClient(AppDriver app, String token, String name) {
        List<Line> lines = serverLines(app, Api.STU_WB_SER_LIST_URL);
        assertFalse("no board server", lines.isEmpty());
        BoardProtoConnect client = BoardProtoConnectBuilder.newBuilder().ip(lines.get(0).getIp()).port(lines.get(0).getPort())
                .devType("android|test").name(name).params(token).srcType(0).type(1).userId(900001L).build();
        // the board client reads the server's messages only with a listener set; this member only draws
        client.setOnBoardProtoMsgListener((OnBoardProtoMsgListener) Proxy.newProxyInstance(
                OnBoardProtoMsgListener.class.getClassLoader(), new Class<?>[]{OnBoardProtoMsgListener.class}, (p, m, a) -> null));
        client.connect();
        app.idle(2000);
        return client;
    }

    /** Logs the user in (given course 203), starts the app and opens the live lesson that is live now. */
    static AppDriver enterRoom(String mobile) {
        Accounts.login(mobile);
        Store store = Backend.start().store();
        String userID = store.find("users", "mobile", mobile).getString("distributorID");
        if (store.rows("user_courses", c -> userID.equals(c.getString("userID")) && "203".equals(c.getString("courseID"))).isEmpty()) {
            JSONObject bought = new JSONObject(true);
            bought.put("userID", userID);
            bought.put("courseID", 203);
            bought.put("productID", 2003);
            bought.put("orderID", 0);
            bought.put("quit", false);
            bought.put("addTime", "2026-12-01 10:00:00");
            store.insert("user_courses", bought);
        }

        // the next start of the app (logged in) shows the bought course
        AppDriver app = Accounts.toMainScreen(AppDriver.launch().idle(1500));

        // Study tab -> the course -> its live lessons -> the lesson that is live now
        app.step("tab:2");
        app.idle(2000);
        app.rowIn("study_page_view_page", "行政法直播系统班");
        app.idle(2000);
        app.step("row:行政法系统直播");
        app.idle(2000);
        app.step("row:行政法直播：全天答疑室");
        app.idle(4000);
        assertEquals(app.describe(), "StuBigLiveRotateMainActivity", app.current().getClass().getSimpleName());
        return app;
    }

    /** The chat of the room as the stand-in's chat server keeps it. */
    static List<JSONObject> chats(Store store) {
        return store.rows("live_chats", c -> "203102".equals(c.getString("room")));
    }

    /** Opens the chat input, types the text and presses the keyboard's send key; the dialog allows one message per 2 s. */
    static void send(AppDriver app, String text) {
        app.step("tap:edit_tv");
        app.step("type:editChat=" + text);
        EditText field = (EditText) app.find("editChat");
        // the keyboard's action key gives the field's own action
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        app.idle(2500);
    }

    @Test
    public void aMessageTypedFromTheChatBarIsSentWithItsSendButton() {
        Store store = Backend.start().store();
        AppDriver app = enterRoom(BAR_STUDENT);
        app.idle(2000);
        int before = chats(store).size();
        // under the chat the bar shows a field to tap with its hint, between the emoji and the teacher-only buttons
        View chat = app.find("chat_view");
        TextView field = (TextView) AppDriver.findIn(chat, "edit_tv");
        assertTrue(app.describe(), field.isShown() && field.getWidth() > 0 && field.getHeight() > 0);
        assertEquals("说点什么吧", String.valueOf(field.getHint()));
        for (String id : new String[]{"chatEmoj", "look_iv"}) {
            ImageView button = (ImageView) AppDriver.findIn(chat, id);
            assertTrue(id, button.isShown() && button.getWidth() > 0 && button.getDrawable() != null);
        }

        // a tap on the field opens the input; the text typed there goes with 发送 at the end of the emoji row
        app.step("tap:edit_tv");
        app.step("type:editChat=下午几点开始答疑？");
        app.step("tap:chatEmoj");
        app.idle(500);
        View send = app.find("发送");
        assertNotNull(app.describe(), send);
        assertTrue(app.describe(), send.isShown() && send.getWidth() > 0);
        app.step("tap:发送");
        app.until(() -> AppDriver.findIn(app.find("chat_view"), "下午几点开始答疑？") != null);
        app.screenshot("chat-bar-sent");

        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_view"), "下午几点开始答疑？"));
        assertEquals(before + 1, chats(store).size());
        assertTrue(chats(store).get(before).getString("msg").contains("下午几点开始答疑？"));
    }
}
