package com.tortavo.qxcclasslivepluginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.tortavo.classboardsdk.format.DataFormToJsonUtils;
import com.tortavo.classboardsdk.format.DataFormToJsonUtils1;
import com.tortavo.classchatsdk.ChatClient;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.GloadData.CommonGlobalData;
import com.tortavo.classwhiteboardview.doodle.module.BaseLineInfo;
import com.tortavo.classwhiteboardview.doodle.module.DrawType;
import com.tortavo.classwhiteboardview.doodle.module.PointInfo;
import com.tortavo.classwhiteboardview.event.MyEvent;
import com.tortavo.classwhiteboardview.whiteboard.ImageDrawView;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.classwhiteboardview.whiteboard.multimediawindow.mediaplay.MediaPlayView;
import com.tortavo.classwhiteboardview.whiteboard.multimediawindow.webview.WebViewBoardView;
import com.tortavo.classwhiteboardview.whiteboard.module.DocumentModule;
import com.tortavo.qxcclasslivepluginsdk.view.QXCWhiteBoardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;

import backend.Store;

/**
 * The live SDK's other rooms, opened as a caller of QXCClassEntryHelper opens them: params built with
 * QXCClassParamsBuilder around a room token of the stand-in (the free live event room_9101, open to every
 * signed-in user), then the room shows and works against the stand-in's SDK servers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherRoomsTest {

    private static final String ROOM = "room_9101";
    private static final String TITLE = "民法总则直播答疑";

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
    }

    @Test
    public void chatClassSendsToTheRoomsChatServerAndLeaves() {
        AppDriver app = Accounts.login("13900007401");
        QXCClassParams params = params("13900007401", "赵同学");
        QXCClassEntryHelper.startChatClass(app.current(), params);
        app.idle(4000);
        assertEquals(app.describe(), "ChatLiveActivity", app.current().getClass().getSimpleName());
        app.screenshot("chat-room");

        send(app, "聊课：第一条消息");
        app.screenshot("chat-sent");
        List<JSONObject> chats = chats();
        assertTrue(String.valueOf(chats), chats.get(chats.size() - 1).getString("msg").contains("聊课：第一条消息"));
        assertEquals("赵同学", chats.get(chats.size() - 1).getString("name"));
        // the chat server hands the message back to the room: it shows as a row of the room's chat list
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_show_view"), "聊课：第一条消息"));

        // another member of the room writes through the chat server; it shows in the list under the sender's name
        ChatClient other = new ChatClient();
        String roomToken = Backend.start().store().find("live_tokens", "roomID", ROOM).getString("token");
        other.connect("900002", "周老师", roomToken, Api.getChatUrl(false));
        app.idle(3000);
        other.sendMsg(1, "聊课：大家好");
        app.idle(2500);
        other.destory();
        app.screenshot("chat-other");
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_show_view"), "聊课：大家好"));
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_show_view"), "周老师"));
        assertEquals("周老师", chats().get(chats().size() - 1).getString("name"));

        // the back key of the room leaves it
        app.step("tap:chat_back_iv");
        assertEquals(app.describe(), "MainActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void aBoardDocumentWithPageSizesStillSerializes() throws Exception {
        DocumentModule doc = new DocumentModule();
        doc.setSizeMap(java.util.Collections.singletonMap("1", new android.graphics.Point(1280, 720)));
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(doc);
    }

    @Test
    public void aReleasedPageViewLeavesNoBoardEventBehind() {
        int before = MyEvent.eventMap.size();
        new ImageDrawView(RuntimeEnvironment.getApplication()).release();
        assertEquals(before, MyEvent.eventMap.size());
        WhiteBoardView board = new WhiteBoardView(RuntimeEnvironment.getApplication());
        board.setViewType(0);
        board.release();
        new WebViewBoardView(RuntimeEnvironment.getApplication(),
                new DocumentModule().setDocID("1").setBKFile("about:blank"), null).release();
        assertEquals(before, MyEvent.eventMap.size());
    }

    @Test
    public void aBoardVideoWhoseAddressCannotOpenDoesNotStart() {
        String url = "http://127.0.0.1:1/none.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new IOException("cannot open"));
        MediaPlayView view = new MediaPlayView(RuntimeEnvironment.getApplication());
        view.setPlayeUrl(url);
        view.startPlay(0);
    }

    @Test
    public void aDrawnCircleIsSentWithItsRadius() {
        BaseLineInfo oval = new BaseLineInfo().setType(DrawType.Oval)
                .addPoint(new PointInfo(100, 100)).addPoint(new PointInfo(130, 140));
        JSONObject data = JSON.parseObject(DataFormToJsonUtils1.convertModuleToJson(oval)).getJSONObject("data");
        assertEquals(50d, data.getDoubleValue("r"), 0.001);
        data = JSON.parseObject(DataFormToJsonUtils.convertModuleToJson(oval)).getJSONObject("data");
        assertEquals(50d, data.getDoubleValue("r"), 0.001);
    }

    @Test
    public void whiteBoardClassJoinsTheBoardServerAndGetsTheRoomsBoard() {
        AppDriver app = Accounts.login("13900007402");
        QXCClassEntryHelper.startWBClass(app.current(), params("13900007402", "钱老师"));
        app.idle(4000);
        assertEquals(app.describe(), "WhiteBorderLiveActivity", app.current().getClass().getSimpleName());
        app.screenshot("wb-room");
        // after its login the board server hands the member the room's whiteboard (doc 0000)
        QXCWhiteBoardView board = app.current().findViewById(R.id.classBoardSDKView);
        assertTrue("the board server's whiteboard did not reach the room", board.isHasSelectDoc("0000"));

        // the top bar's back leaves the room
        app.current().findViewById(R.id.topbarView).findViewById(R.id.back_btn).performClick();
        app.idle(500);
        assertEquals(app.describe(), "MainActivity", app.current().getClass().getSimpleName());
    }

    @Test
    public void bigClassForAServiceOpensWhileTheActivityEntryRefuses() {
        AppDriver app = Accounts.login("13900007403");
        QXCClassParams params = params("13900007403", "孙同学");
        // a room is open in the floating window: the activity entry does not stack another room
        CommonGlobalData.isEnterLive = true;
        try {
            assertEquals(-1, QXCClassEntryHelper.startStuBigLiveClass(app.current(), params));
            app.idle(1000);
            assertEquals(app.describe(), "MainActivity", app.current().getClass().getSimpleName());

            // the floating window's own entry opens the room from a context that is no activity
            QXCClassEntryHelper.startStuBigLiveClassForService(RuntimeEnvironment.getApplication(), params);
            app.idle(4000);
        } finally {
            CommonGlobalData.isEnterLive = false;
        }
        assertEquals(app.describe(), "StuBigLiveRotateMainActivity", app.current().getClass().getSimpleName());
        assertTrue((app.started.get(app.started.size() - 1).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        TextView title = app.current().findViewById(R.id.title);
        assertEquals(TITLE, title.getText().toString());
        assertNotNull(app.describe(), app.find("在线互动"));
        app.screenshot("service-room");
    }

    @Test
    public void qianXueBigClassOpensInLandscapeWhateverTheCallerAsks() {
        AppDriver app = Accounts.login("13900007404");
        QXCClassParams params = new QXCClassParamsBuilder().token(token("13900007404")).name("李同学")
                .screenOrientType(2).build();
        QXCClassEntryHelper.startQianXueStuBigLiveClass(app.current(), params);
        app.idle(4000);
        Activity room = app.current();
        assertEquals(app.describe(), "StuBigLiveRotateMainActivity", room.getClass().getSimpleName());
        TextView title = room.findViewById(R.id.title);
        assertEquals(TITLE, title.getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, room.getRequestedOrientation());
        app.screenshot("qianxue-room");
    }

    /** A caller's params: the room token the stand-in gives the signed-in user for the live event, and a name. */
    private static QXCClassParams params(String mobile, String name) {
        return new QXCClassParamsBuilder().token(token(mobile)).name(name).build();
    }

    /** The room token the stand-in gives the signed-in user of the mobile. */
    private static String token(String mobile) {
        Store store = Backend.start().store();
        return tokenOf(store.find("users", "mobile", mobile).getString("distributorID"));
    }

    private static String tokenOf(String userID) {
        JSONObject reply = JSON.parseObject(Accounts.get("/learn/getTokenByRoomID?roomID=" + ROOM + "&userID=" + userID));
        assertEquals(String.valueOf(reply), 1, reply.getIntValue("code"));
        return reply.getJSONObject("result").getString("token");
    }

    /** The chat of the room as the stand-in's chat server keeps it. */
    private static List<JSONObject> chats() {
        return Backend.start().store().rows("live_chats", c -> "9101".equals(c.getString("room")));
    }

    /** Types the text into the room's chat field and presses the keyboard's send key. */
    private static void send(AppDriver app, String text) {
        app.step("type:editChat=" + text);
        ((EditText) app.find("editChat")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.idle(2500);
    }
}
