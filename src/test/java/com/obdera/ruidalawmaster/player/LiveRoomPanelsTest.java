/*
 * These Robolectric tests drive the live classroom through AppDriver against the in-process
 * Backend and its Store. They cover the chat's emoji panel, chat kept from before the user
 * entered, the settings panel and its media-line fallback, the stored background-play switch, the
 * landscape barrage, quizzes a teacher socket pushes, and the socket client's reconnect limit.
 * Each test enters the room with LiveClassTest.enterRoom, waits with idle or until, then checks
 * views found by id or text and the rows the backend stored. The Store is shared between tests, so
 * tests that change a row restore or remove it. The helpers openSettings and roomTeacher bring the
 * room to the state a test needs.
 */
package com.obdera.ruidalawmaster.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.tortavo.classchatsdk.ChatClient;
import com.tortavo.classcommonlib.api.Api;
import com.tortavo.classcommonlib.barragemodule.ThreadUtils.PriorityExecutor;
import com.tortavo.classcommonlib.lines.Line;
import com.tortavo.classnetlib.proto.IPPort;
import com.tortavo.classnetlib.proto.ProtoConnectBuilder;
import com.tortavo.classnetlib.proto.ProtoConnectClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Store;
import protocol.HomeworkLocalCacheDao;

/**
 * The big live room's chat extras: the emoji panel (an emoji sent shows as a picture, the room keeps its name),
 * the chat of the room from before the user came in, and the barrage of the turned phone with its switch. (The room offers no news or products panel:
 * ProductsFragment is made but never put in a tab.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomPanelsTest {

    /**
     * One account per test; these values are only passed to LiveClassTest.enterRoom or
     * openSettings.
     */
    private static final String EMOJI_STUDENT = "13900007301";
    private static final String HISTORY_STUDENT = "13900007302";
    private static final String BARRAGE_STUDENT = "13900007303";
    private static final String SETTINGS_STUDENT = "13900007304";
    private static final String QUIZ_STUDENT = "13900007305";
    private static final String FOLD_STUDENT = "13900007306";
    private static final String LINES_STUDENT = "13900007307";

    @Before
    public void setUp() {
        // Started here before any room is entered; tests call Backend.start() again only to reach
        // its store.
        Backend.start();
        // Clears the saved login flag so every test starts logged out, whatever the previous test
        // left.
        PrefsFacade.setLoginState(false);
    }

    @Test
    public void anEmojiFromThePanelIsSentAndShowsAsAPicture() {
        Store store = Backend.start().store();
        AppDriver app = LiveClassTest.enterRoom(EMOJI_STUDENT);
        app.idle(3000);
        // The count before sending lets the checks below expect exactly one new row, at index
        // before.
        int before = LiveClassTest.chats(store).size();

        // the chat bar's emoji button opens the input with its emoji panel
        AppDriver.findIn(app.find("chat_view"), "chatEmoj").performClick();
        app.idle(500);
        View panel = app.find("chatEmojPager");
        assertNotNull(app.describe(), panel);
        // the first face of the panel goes into the field, the panel's send key sends it
        GridView faces = (GridView) AppDriver.findIn(panel, "gridview");
        // With a null view and id 0, position 0 picks the panel's first face; the assertion below
        // expects that face's bracketed name in the stored message.
        faces.performItemClick(null, 0, 0);
        AppDriver.findIn(panel, "send_imemoj").performClick();
        // until the room has kept it and the list shows it (a loaded machine may take longer than a phone)
        app.until(() -> LiveClassTest.chats(store).size() > before && pictureRow(app.find("chat_view")) != null);

        // the room keeps the face under its name, the list shows it as a picture
        List<JSONObject> chats = LiveClassTest.chats(store);
        assertEquals(before + 1, chats.size());
        // The stored text is also the failure message, so a mismatch shows what the room actually
        // kept.
        assertTrue(chats.get(before).getString("msg"), chats.get(before).getString("msg").contains("[愉快]"));
        TextView row = pictureRow(app.find("chat_view"));
        assertNotNull("no chat row shows a face", row);
    }

    @Test
    public void theChatBeforeTheUserCameShowsOnEntering() {
        // another member wrote in the room before this user comes in: the room's chat server keeps it
        JSONObject earlier = new JSONObject(true);
        // The row carries the fields the room's chat server returns as history; room 203102 is the
        // room enterRoom joins, as the other tests' token lookups for room203102 show.
        earlier.put("room", "203102");
        earlier.put("id", "870001");
        // msg is itself JSON held as a string: a type 1 message whose content has a txt field.
        earlier.put("msg", "{\"type\":1,\"content\":{\"txt\":\"课前提醒：今晚讲行政复议\"}}");
        earlier.put("type", "0");
        // Seconds, not milliseconds, set ten minutes back; with a clock of 5,000,000 ms the stored
        // time is "4400".
        earlier.put("time", String.valueOf(System.currentTimeMillis() / 1000 - 600));
        earlier.put("dev", "1");
        earlier.put("name", "李助教");
        earlier.put("userid", "870001");
        Backend.start().store().insert("live_chats", earlier);

        AppDriver app = LiveClassTest.enterRoom(HISTORY_STUDENT);
        app.idle(3000);
        // the list opens at its top: its last rows are the room's latest
        RecyclerView list = (RecyclerView) AppDriver.findIn(app.find("chat_view"), "chat_recyclerview");
        // Scrolling to the last position (item count minus 1) makes the RecyclerView bind its
        // latest rows, which findIn can only reach once they exist as views.
        app.step("scroll:chat_recyclerview=" + (list.getAdapter().getItemCount() - 1));
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_view"), "课前提醒：今晚讲行政复议"));
        assertNotNull(app.describe(), AppDriver.findIn(app.find("chat_view"), "李助教"));
    }

    @Test
    public void theSettingsPanelNamesWhatEachRowSets() {
        AppDriver app = openSettings(SETTINGS_STUDENT);
        app.screenshot("live-settings");
        // Each label is searched by its text across the whole screen; describe() in the message
        // dumps what is there when one is missing.
        for (String label : new String[]{"关闭聊天动画", "后台播放", "退出后小窗播放", "线路", "播放模式", "视频", "音频", "禁用白板画笔"}) {
            assertNotNull(label + "\n" + app.describe(), app.find(label));
        }
        // each line's button shows its whole name on one line
        TextView line = (TextView) app.find("线路二");
        assertNotNull(app.describe(), line);
        // A line count of 1 means the line's name did not wrap inside its button.
        assertEquals(1, line.getLineCount());
    }

    @Test
    public void aMediaLineConfigTheRoomCannotReadGivesTheBuiltInLines() {
        Store store = Backend.start().store();
        // the second line of the school's media-line config has lost its default flag
        JSONObject line2 = store.find("live_media_lines", "key", "line2");
        // remove returns the old flag so the finally block can put it back; the store row is
        // shared with the other tests.
        Object flag = line2.remove("default");
        try {
            AppDriver app = openSettings(LINES_STUDENT);
            // the settings panel offers the room's built-in lines instead
            assertNotNull(app.describe(), app.find("线路三"));
        } finally {
            // Restored even when the assertion fails, so later tests read the config as it was.
            line2.put("default", flag);
        }
    }

    @Test
    public void theBackgroundPlayTheUserTurnedOnIsOnInTheNextRoom() {
        // the settings panel's switch stored "on" as it does: the app profile's isBackgrounPlay is "true"
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("isBackgrounPlay", "true").commit();
        AppDriver app = openSettings(SETTINGS_STUDENT);
        CompoundButton backgroundPlay = (CompoundButton) app.find("backgroundplay_switchButton");
        assertNotNull(app.describe(), backgroundPlay);
        assertTrue("background play is shown off", backgroundPlay.isChecked());
    }

    @Test
    @Config(qualifiers = "land")
    public void theTurnedPhoneShowsMessagesAsBarrageUntilItIsSwitchedOff() {
        // The land qualifier from @Config runs this test with the phone turned.
        AppDriver app = LiveClassTest.enterRoom(BARRAGE_STUDENT);
        app.idle(3000);
        // the phone is turned: the room is full screen, its barrage over the picture
        View barrage = app.find("barrageView");
        assertEquals(View.VISIBLE, barrage.getVisibility());
        // the barrage starts each message's flight on its worker threads, Robolectric's animations only on a looper's:
        // here they start on the main thread
        Handler main = new Handler(Looper.getMainLooper());
        // The barrage's private executor is swapped by reflection; the constructor arguments only
        // satisfy the superclass, and execute posts every job to the main looper, which app.idle
        // runs.
        ReflectionHelpers.setField(barrage, "executorService", new PriorityExecutor(1, true) {
            @Override
            public void execute(Runnable work) {
                main.post(work);
            }
        });
        // Records the text of each child the barrage adds, that is, each message that starts
        // flying; removals are ignored, so a message that has finished its flight stays in the
        // record.
        List<String> flown = new ArrayList<>();
        ((ViewGroup) barrage).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Every child the barrage adds is cast to TextView.
                flown.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // another member writes: the message flies across the picture
        ChatClient other = new ChatClient();
        // The room's token lets the second chat client join the same room as the student.
        String token = Backend.start().store().find("live_tokens", "roomID", "room203102").getString("token");
        other.connect("900001", "王老师", token, Api.getChatUrl(false));
        // Waits for the second client to connect before it sends.
        app.idle(3000);
        other.sendMsg(1, "弹幕：开始答疑");
        app.idle(2000);
        // Joining with "|" lets one contains check cover every message that flew.
        assertTrue(String.valueOf(flown), String.join("|", flown).contains("弹幕：开始答疑"));

        // the chat bar's barrage switch turns it off: the next message does not fly
        app.step("tap:danmu_iv");
        app.idle(1000);
        // The switch hides the barrage as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, barrage.getVisibility());
        other.sendMsg(1, "关掉后的消息");
        app.idle(2000);
        assertFalse(String.valueOf(flown), String.join("|", flown).contains("关掉后的消息"));

        // and on again
        app.step("tap:danmu_iv");
        app.idle(1000);
        other.sendMsg(1, "重新打开弹幕");
        app.idle(2000);
        // The second client is closed once its last message has had time to arrive.
        other.destory();
        assertEquals(View.VISIBLE, barrage.getVisibility());
        assertTrue(String.valueOf(flown), String.join("|", flown).contains("重新打开弹幕"));
    }

    /** The first text of the view's tree that holds a picture of a face. */
    /** Enters the live room and opens its settings panel. */
    private static AppDriver openSettings(String student) {
        AppDriver app = LiveClassTest.enterRoom(student);
        app.idle(2000);
        // a tap on the picture shows the top bar; its settings button opens the panel from the bottom
        app.step("tap:top_container");
        app.step("tap:manager_btn");
        app.idle(500);
        return app;
    }

    /**
     * Searches depth first and returns the first TextView whose text is Spanned with at least one
     * ImageSpan, or null when the tree has none; for a list whose second row holds a face, the
     * first row's text has no span, so the second row is returned.
     */
    private static TextView pictureRow(View v) {
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            // Spans are looked up over the whole text, from 0 to its length.
            if (s.getSpans(0, s.length(), ImageSpan.class).length > 0) {
                return (TextView) v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = pictureRow(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void aQuizTheTeacherRaisesIsAnsweredWithOneOrSeveralOptions() {
        Store store = Backend.start().store();
        AppDriver app = LiveClassTest.enterRoom(QUIZ_STUDENT);
        app.idle(2000);
        // Joins the room server as a teacher, so the messages below reach the student's room.
        ProtoConnectClient teacher = roomTeacher(app, store.find("live_tokens", "roomID", "room203102").getString("token"));

        // a single-choice question (letters, four options): one option and the submit
        HomeworkLocalCacheDao.QuestionNotify single = HomeworkLocalCacheDao.QuestionNotify.newBuilder()
                .setQuestionId(7305001).setMsgType(2).setItemNum(4).setMultiple(0).build();
        // Message type 85 carries a single QuestionNotify; an item count of 4 with multiple 0
        // gives a single choice of options A to D.
        teacher.sendData(85, single.toByteArray(), single.getSerializedSize());
        // Waits until option B has been drawn, not just until the panel exists.
        app.until(() -> app.find("selectchoose_view") != null && AppDriver.findIn(app.find("selectchoose_view"), "B") != null);
        View question = app.find("selectchoose_view");
        AppDriver.findIn(question, "B").performClick();
        app.idle(300);
        app.screenshot("live-quiz-single");
        // the upright phone's panel has its submit under the options
        AppDriver.findIn(question, "chooseSubmitVer").performClick();
        app.idle(1000);

        // a quiz of one multiple-choice question: two options, then the quiz's submit
        HomeworkLocalCacheDao.MultiQuestionNotify quiz = HomeworkLocalCacheDao.MultiQuestionNotify.newBuilder()
                .addQuestionNotifyList(HomeworkLocalCacheDao.QuestionNotify.newBuilder()
                        .setQuestionId(7305002).setMsgType(2).setItemNum(4).setMultiple(1)).build();
        // Message type 261 carries a MultiQuestionNotify, here with one multiple-choice question.
        teacher.sendData(261, quiz.toByteArray(), quiz.getSerializedSize());
        app.until(() -> app.find("selectchoosemutil_view") != null && AppDriver.findIn(app.find("selectchoosemutil_view"), "C") != null);
        View panel = app.find("selectchoosemutil_view");
        AppDriver.findIn(panel, "A").performClick();
        AppDriver.findIn(panel, "C").performClick();
        app.idle(300);
        // Both options selected together shows that picking C did not clear A.
        assertTrue(AppDriver.findIn(panel, "A").isSelected() && AppDriver.findIn(panel, "C").isSelected());
        app.screenshot("live-quiz-multiple");
        AppDriver.findIn(panel, "chooseSubmitVer2").performClick();
        app.idle(1000);
        // The socket is released before the store is read; the answers were already sent by the
        // two submits.
        teacher.release();

        // the room server has the single answer (B) and the quiz's two (A and C)
        List<JSONObject> answers = store.rows("live_answers", a -> "203102".equals(a.getString("room")));
        // Exactly two rows for room 203102 holds only because the folding test deletes its own
        // answer row.
        assertEquals(String.valueOf(answers), 2, answers.size());
        // Answers are stored as option numbers counted from 1: B gives [2], A and C give [1,3].
        // The rows are read in the order they were stored.
        assertEquals("[2]", answers.get(0).getJSONArray("questions").getJSONObject(0).getJSONArray("answers").toJSONString());
        assertEquals(7305002L, answers.get(1).getJSONArray("questions").getJSONObject(0).getLongValue("questionId"));
        assertEquals("[1,3]", answers.get(1).getJSONArray("questions").getJSONObject(0).getJSONArray("answers").toJSONString());
    }

    @Test
    public void anAnsweredQuizFoldedAndOpenedAgainShowsItsResultsAndNoSecondSubmit() {
        Store store = Backend.start().store();
        AppDriver app = LiveClassTest.enterRoom(FOLD_STUDENT);
        app.idle(2000);
        ProtoConnectClient teacher = roomTeacher(app, store.find("live_tokens", "roomID", "room203102").getString("token"));
        HomeworkLocalCacheDao.QuestionNotify single = HomeworkLocalCacheDao.QuestionNotify.newBuilder()
                .setQuestionId(7306001).setMsgType(2).setItemNum(4).setMultiple(0).build();
        teacher.sendData(85, single.toByteArray(), single.getSerializedSize());
        app.until(() -> app.find("selectchoose_view") != null && AppDriver.findIn(app.find("selectchoose_view"), "B") != null);
        View question = app.find("selectchoose_view");
        AppDriver.findIn(question, "B").performClick();
        AppDriver.findIn(question, "chooseSubmitVer").performClick();
        app.idle(1000);
        teacher.release();

        // the panel's arrow folds it and opens it again: the results stay, the options do not come back
        AppDriver.findIn(question, "rv_choose_horizontal_controller").performClick();
        app.idle(1000);
        AppDriver.findIn(question, "rv_choose_horizontal_controller").performClick();
        app.idle(1000);
        assertNotNull(app.describe(), AppDriver.findIn(question, "questionResultView"));
        // With no submit button left, the answered question cannot be sent a second time.
        assertNull(app.describe(), AppDriver.findIn(question, "chooseSubmitVer"));

        // the room's answers stay those of the other quiz case
        app.until(() -> !store.rows("live_answers", a -> a.toJSONString().contains("7306001")).isEmpty());
        store.table("live_answers").removeIf(a -> ((JSONObject) a).toJSONString().contains("7306001"));
    }

    @Test
    public void aRoomClientWhoseServerIsGoneStopsAfterItsRetries() throws Exception {
        // a port on which nothing listens any more
        String address = System.getProperty("backend.address", "127.0.0.1");
        int port;
        // Port 0 takes a free port, and try-with-resources closes the socket, leaving a port that
        // nothing listens on.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName(address))) {
            port = gone.getLocalPort();
        }
        AtomicInteger retries = new AtomicInteger();
        // At most 2 reconnects, 50 ms apart; the 1500 ms sleep below leaves time for both.
        ProtoConnectClient client = ProtoConnectBuilder.newBuilder().withIp(address).withPort(port)
                .withMaxReConnectCount(2).withReConnectDelayTime(50L).build();
        client.setOnProtoConnectClientListener(new ProtoConnectClient.OnProtoConnectClientListener() {
            @Override
            public void onConnectOpen() {
            }

            @Override
            public void onConnectClose() {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onMessageReceive(int type, byte[] bts) {
            }

            @Override
            public IPPort getNewAddress() {
                // Counted once each time the client asks where to reconnect, which the final
                // assertion expects to happen twice.
                retries.incrementAndGet();
                return null;
            }

            @Override
            public String getName() {
                return "gone";
            }
        });
        client.connect();
        Thread.sleep(1500);
        client.release();
        // Exactly 2 shows the client stopped at its limit instead of retrying further.
        assertEquals(2, retries.get());
    }

    /** A teacher of the room on its room server: the SDK's socket client, logged in with a room token. */
    private static ProtoConnectClient roomTeacher(AppDriver app, String token) {
        // Takes the first line of the teacher room-server list the app was given.
        List<Line> lines = LiveClassTest.serverLines(app, Api.TEA_ROOM_SER_LIST_URL);
        assertFalse("no room server", lines.isEmpty());
        ProtoConnectClient client = ProtoConnectBuilder.newBuilder().withIp(lines.get(0).getIp())
                .withPort(lines.get(0).getPort()).build();
        HomeworkLocalCacheDao.UserRegisterRq login = HomeworkLocalCacheDao.UserRegisterRq.newBuilder()
                .setDevType("android|test").setName("王老师").setParams(token).setType(1).setUserId(900001L).build();
        client.setOnProtoConnectClientListener(new ProtoConnectClient.OnProtoConnectClientListener() {
            @Override
            public void onConnectOpen() {
                // The login (type 1, user 900001, the room token) is sent only once the socket has
                // opened; sent earlier, it would have no connection.
                client.sendData(1, login.toByteArray(), login.getSerializedSize());
            }

            @Override
            public void onConnectClose() {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onMessageReceive(int type, byte[] bts) {
            }

            @Override
            public IPPort getNewAddress() {
                return null;
            }

            @Override
            public String getName() {
                return "teacher";
            }
        });
        client.connect();
        // Gives the connection and login two seconds before the caller pushes questions.
        app.idle(2000);
        return client;
    }
}
