package com.tortavo.qxcclasslivepluginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.player.LiveClassTest;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.Store;

/**
 * The small class room and the merged class rooms (student and teacher), opened as a caller of
 * QXCClassEntryHelper opens them: params built with QXCClassParamsBuilder around the room token that the
 * stand-in's /learn/getTokenByRoomID gives the signed-in user; in each the user sends a chat message through
 * the room's chat button, the stand-in's chat server keeps it and the room runs it over the picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallClassRoomsTest {

    private static final String ROOM = "room_9101";

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
    }

    @Test
    public void smallClassOpensAndChats() {
        AppDriver app = Accounts.login("13900007311");
        QXCClassEntryHelper.startStuLiveClass(app.current(), params("13900007311", "周同学"));
        app.idle(4000);
        assertEquals(app.describe(), "StuClassMainActivity", app.current().getClass().getSimpleName());
        assertTrue("no quiz yet: the quiz panel stays hidden", app.find("selectchoose_view") == null);
        app.screenshot("small-room");
        chat(app, "小班课：老师好");
    }

    @Test
    public void mergedClassOpensForAStudentAndChats() {
        AppDriver app = Accounts.login("13900007312");
        QXCClassEntryHelper.startMergeStuLiveClass(app.current(), params("13900007312", "吴同学"));
        app.idle(4000);
        assertEquals(app.describe(), "SmallMergeClassActivity", app.current().getClass().getSimpleName());
        app.screenshot("merge-student-room");
        assertTrue(app.describe(), app.first(DrawView.class).getHeight() > 0);
        chat(app, "合班课：学生提问");
    }

    @Test
    public void mergedClassOpensForATeacherAndChats() {
        AppDriver app = Accounts.login("13900007313");
        QXCClassEntryHelper.startMergeTeaLiveClass(app.current(), params("13900007313", "郑老师"));
        app.idle(4000);
        assertEquals(app.describe(), "SmallMergeClassActivity", app.current().getClass().getSimpleName());
        assertTrue(app.describe(), app.first(com.tortavo.classboardsdk.CommonClassBoardSDKView.class).getHeight() > 0);
        // the teacher draws a stroke with the pen: it shows on the teacher's own board
        TeacherRoomsTest.drawOnTheBoard(app);
        app.screenshot("merge-teacher-room");
        assertEquals(1, LiveClassTest.strokes(app.first(WhiteBoardView.class)).size());
        chat(app, "合班课：老师开讲");
    }

    /** The room's chat button, the text, the keyboard's send key: the room's chat server keeps it. */
    private static void chat(AppDriver app, String text) {
        app.step("tap:chat_btn");
        app.step("type:editChat=" + text);
        ((EditText) app.find("editChat")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        app.until(() -> lastSays(roomChats(), text));
        List<JSONObject> chats = roomChats();
        assertTrue(String.valueOf(chats), lastSays(chats, text));
    }

    private static List<JSONObject> roomChats() {
        return Backend.start().store().rows("live_chats", c -> "9101".equals(c.getString("room")));
    }

    private static boolean lastSays(List<JSONObject> chats, String text) {
        return !chats.isEmpty() && chats.get(chats.size() - 1).getString("msg").contains(text);
    }

    /** A caller's params: the room token the stand-in gives the signed-in user, and a name. */
    private static QXCClassParams params(String mobile, String name) {
        Store store = Backend.start().store();
        String userID = store.find("users", "mobile", mobile).getString("distributorID");
        JSONObject reply = JSON.parseObject(Accounts.get("/learn/getTokenByRoomID?roomID=" + ROOM + "&userID=" + userID));
        assertEquals(String.valueOf(reply), 1, reply.getIntValue("code"));
        return new QXCClassParamsBuilder().token(reply.getJSONObject("result").getString("token")).name(name).build();
    }

    @Test
    public void smallClassShowsTheLessonsTitleInItsTopBar() {
        AppDriver app = Accounts.login("13900007314");
        QXCClassEntryHelper.startStuLiveClass(app.current(), params("13900007314", "钱同学"));
        app.idle(2000);
        // the room logs in to its room server once the user allows camera and microphone; the room-info notice
        // that follows the login names the lesson
        app.step("grant:RECORD_AUDIO,CAMERA,WRITE_EXTERNAL_STORAGE");
        app.idle(2000);
        TextView title = app.current().findViewById(R.id.topbarView).findViewById(R.id.title);
        app.screenshot("small-room-title");
        assertEquals("民法总则直播答疑", title.getText().toString());
        assertTrue(title.isShown() && title.getWidth() > 0);
    }
}
