package com.tortavo.qxcclasslivepluginsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.player.LiveClassTest;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.tortavo.classroomproto.inter.OnClassProtoMsgListener;
import com.tortavo.classwhiteboardview.doodle.view.DrawView;
import com.tortavo.classwhiteboardview.doodle.view.EditDialog;
import com.tortavo.classwhiteboardview.whiteboard.WhiteBoardView;
import com.tortavo.qxcclasslivepluginsdk.view.ManagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import backend.Store;

/**
 * The teacher rooms of the live SDK, opened as a caller of QXCClassEntryHelper opens them (params built with
 * QXCClassParamsBuilder around a room token of the stand-in for the free live event room_9102): each opens its
 * room against the stand-in's servers, and a stroke the teacher draws on the room's whiteboard reaches a
 * student's big live room of the same live through the stand-in's board server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherRoomsTest {

    private static final String ROOM = "room_9102";
    /** What a teacher's room asks the device for (camera and microphone run on the plain stand-ins here). */
    private static final String[] MEDIA = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
    }

    @Test
    public void teacherRoomOpensAndItsStrokeReachesAStudent() {
        AppDriver app = Accounts.login("13900007211");
        Activity caller = app.current();
        WhiteBoardView student = studentRoom(app, caller, "13900007211");

        QXCClassEntryHelper.startTeaLiveClass(caller, params("13900007211", "周老师"));
        app.idle(5000);
        assertEquals(app.describe(), "TeaClassMainActivity", app.current().getClass().getSimpleName());

        drawOnTheBoard(app);
        app.screenshot("teacher-room");
        for (int i = 0; i < 20 && LiveClassTest.strokes(student).isEmpty(); i++) {
            app.idle(500);
        }
        assertEquals(1, LiveClassTest.strokes(student).size());
    }

    @Test
    public void teacherBigRoomOpensAndItsStrokeReachesAStudent() {
        AppDriver app = Accounts.login("13900007212");
        Activity caller = app.current();
        WhiteBoardView student = studentRoom(app, caller, "13900007212");

        QXCClassEntryHelper.startTeaBigLiveClass(caller, params("13900007212", "吴老师"));
        app.idle(5000);
        assertEquals(app.describe(), "TeaBigLiveMainActivity", app.current().getClass().getSimpleName());

        drawOnTheBoard(app);
        app.screenshot("teacher-big-room");
        for (int i = 0; i < 20 && LiveClassTest.strokes(student).isEmpty(); i++) {
            app.idle(500);
        }
        assertEquals(1, LiveClassTest.strokes(student).size());
    }

    @Test
    public void teacherBigRoomWithMicAndCameraOffStartsTheRecording() {
        AppDriver app = Accounts.login("13900007212");
        QXCClassEntryHelper.startTeaBigLiveClass(app.current(), params("13900007212", "吴老师"));
        app.idle(5000);
        assertEquals(app.describe(), "TeaBigLiveMainActivity", app.current().getClass().getSimpleName());
        // the room's own recording prompt on joining is put off
        if (app.find("本节课还没有开始录制，是否开始录制？") != null) {
            app.step("tap:取消");
        }
        // the teacher turns the microphone and the camera off in the top bar's manager panel
        app.step("tap:manager_btn");
        ManagerView manager = app.first(ManagerView.class);
        if (manager.isOpenMic()) {
            app.step("tap:switch_mic_btn");
        }
        if (manager.isOpenCamera()) {
            app.step("tap:switch_camera_btn");
        }
        app.idle(1000);
        // and starts the recording from its button
        app.step("tap:record_btn");
        app.step("tap:录制");
        app.idle(1000);
        assertTrue(app.describe(), app.find("record_btn").isSelected());
    }

    @Test
    public void teacherBigRoomTakesTheMicAndTheCameraEachFromItsOwnStatus() {
        AppDriver app = Accounts.login("13900007212");
        QXCClassEntryHelper.startTeaBigLiveClass(app.current(), params("13900007212", "吴老师"));
        app.idle(5000);
        TeaBigLiveMainActivity room = (TeaBigLiveMainActivity) app.current();
        // the room server's notice of this user's media: audio on, video off
        OnClassProtoMsgListener server = ReflectionHelpers.getField(room.classProtoConnect, "onClassProtoMsgListener");
        server.userAudioVideoNotify(1, 0);
        assertTrue(room.isOpenMic);
        assertFalse(room.isOpenCamera);
    }

    @Test
    public void boardTextDialogMovesTheCursorOnTheUiThread() throws Exception {
        EditDialog dialog = new EditDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show(true);
        dialog.getEditText().setText("板书");
        Set<Thread> movedOn = new CopyOnWriteArraySet<>();
        dialog.getEditText().getText().setSpan(new SpanWatcher() {
            public void onSpanAdded(Spannable text, Object what, int start, int end) {
            }

            public void onSpanRemoved(Spannable text, Object what, int start, int end) {
            }

            public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
                if (what == Selection.SELECTION_END) {
                    movedOn.add(Thread.currentThread());
                }
            }
        }, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        dialog.open();
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // the cursor goes after the text, moved by the thread that owns the dialog's views
        assertEquals(2, dialog.getEditText().getSelectionStart());
        assertEquals(Collections.singleton(Looper.getMainLooper().getThread()), movedOn);
        dialog.cancel();
    }

    /** A student of the same live in the big live room (opened the way the app opens it), its whiteboard still blank. */
    private static WhiteBoardView studentRoom(AppDriver app, Activity caller, String mobile) {
        QXCClassEntryHelper.startStuBigLiveClass(caller, params(mobile + "-stu", "学生"));
        app.idle(5000);
        assertEquals(app.describe(), "StuBigLiveRotateMainActivity", app.current().getClass().getSimpleName());
        WhiteBoardView board = app.first(WhiteBoardView.class);
        assertNotNull(app.describe(), board);
        assertTrue(LiveClassTest.strokes(board).isEmpty());
        return board;
    }

    /** A stroke across the teacher room's whiteboard with the pen (the teacher's default tool). */
    static void drawOnTheBoard(AppDriver app) {
        DrawView pad = app.first(DrawView.class);
        assertNotNull(app.describe(), pad);
        assertTrue("the teacher sees the board", pad.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 50 + 15 * i, 50 + 8 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 200, 130, 0));
        app.idle(500);
    }

    /** A caller's params: the room token the stand-in gives the user for the live event, and a name. */
    private static QXCClassParams params(String user, String name) {
        Store store = Backend.start().store();
        JSONObject row = store.find("users", "mobile", user);
        String userID = row == null ? user : row.getString("distributorID");
        JSONObject reply = JSON.parseObject(Accounts.get("/learn/getTokenByRoomID?roomID=" + ROOM + "&userID=" + userID));
        assertEquals(String.valueOf(reply), 1, reply.getIntValue("code"));
        return new QXCClassParamsBuilder().token(reply.getJSONObject("result").getString("token")).name(name).build();
    }
}
