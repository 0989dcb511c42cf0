package com.obdera.ruidalawmaster.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.obdera.ruidalawmaster.study_page.database.QxCacheDataBase;
import com.tortavo.xyandroidplayskd.R;
import com.tortavo.xyandroidplayskd.activity.MediaPlayerActivity;
import com.tortavo.xyandroidplayskd.controller.PlayBackController;
import com.tortavo.xyandroidplayskd.player.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Live replays: the replay progress cached on the device is sent to the server when the app starts logged in; a
 * replay opens from the home page's live events, plays and shows the chat recorded in its lesson.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReplayJobsTest {

    /** Only the upload test uses this user. */
    private static final String UPLOADER = "13800000004";
    /** Only the replay viewing test uses this user. */
    private static final String VIEWER = "13900007102";
    /** Only the replay watching test uses this user. */
    private static final String WATCHER = "13900000790";
    /** Only the replay played again test uses this user. */
    private static final String REPLAYER = "13900000791";
    /** Only the board-to-audio test uses this user. */
    private static final String LISTENER = "13900007104";

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
    }

    @Test
    public void cachedReplayProgressIsUploadedWhenTheAppStartsLoggedIn() {
        AppDriver app = Accounts.login(UPLOADER);
        String token = PrefsFacade.getUserToken();
        // the player writes its reports off the main thread (Room refuses the main thread)
        Thread write = new Thread(() -> QxCacheDataBase.getInstance().getDao().insertData(token,
                "{\"liveId\":\"room201201\",\"mark\":\"upload-on-start\",\"curTime\":1800,\"rate\":1.5}"));
        write.start();
        join(write);

        // the next start of the app (still logged in) sends the cache and clears it
        AppDriver again = Accounts.toMainScreen(app.step("restart"));
        again.idle(3000);

        List<JSONObject> saved = Backend.start().store().rows("replay_speed_records",
                r -> r.getJSONObject("info") != null && "upload-on-start".equals(r.getJSONObject("info").getString("mark")));
        assertEquals(again.describe(), 1, saved.size());
        assertEquals(1800, saved.get(0).getJSONObject("info").getIntValue("curTime"));
        AtomicReference<List<String>> left = new AtomicReference<>();
        Thread read = new Thread(() -> left.set(QxCacheDataBase.getInstance().getDao().queryDataByUid(token)));
        read.start();
        join(read);
        assertTrue(String.valueOf(left.get()), left.get().isEmpty());
    }

    @Test
    public void replayOfAHomeLiveEventOpensWithItsTitleAndLines() {
        AppDriver app = openReplay(VIEWER);
        app.idle(5000);
        assertEquals(app.describe(), "PlayBackActivity", app.current().getClass().getSimpleName());
        assertNotNull(app.describe(), app.find("合同编入门（回放）"));
        assertNotNull(app.describe(), app.find("聊天互动"));
        // the replay's two lines
        assertNotNull(app.describe(), app.find("线路二"));
        app.screenshot("replay-opened");
        // the settings sheet shows every speed across the screen's width
        app.step("tap:manager_iv");
        for (String speed : new String[] {"1.0X", "1.25X", "1.5X", "1.75X", "2.0X"}) {
            View button = app.find(speed);
            assertNotNull(app.describe(), button);
            PlayerJobsTest.assertWithinScreenWidth(app, button, speed);
        }
        app.screenshot("replay-settings");
    }

    @Test
    public void aReplayPlaysAndShowsItsRecordedChat() {
        AppDriver app = openReplay(WATCHER);
        app.idle(3000);
        assertEquals(app.describe(), "PlayBackActivity", app.current().getClass().getSimpleName());
        app.idle(5000);

        VideoPlayer player = app.first(VideoPlayer.class);
        assertTrue("state " + player.getCurrentState() + "\n" + app.describe(), player.isPlaying());
        app.screenshot("replay-playing");
        // the chat said in the lesson's first seconds shows under 聊天互动, with its senders
        assertNotNull(app.describe(), app.find("同学们好，今天讲合同的订立"));
        assertNotNull(app.describe(), app.find("王老师 Wang"));
        assertNotNull(app.describe(), app.find("要约和要约邀请怎么区分？"));
        assertNotNull(app.describe(), app.find("周同学"));

        // leaving (back, then 确定) reports the span watched; it reaches the stand-in at once or from the cache on the
        // next start
        app.step("back");
        app.step("tap:确定");
        app.idle(3000);
        Accounts.toMainScreen(app.step("restart")).idle(3000);
        // the replay names its viewer by the nickname (a new account's: 学员 and the mobile's last four digits)
        String viewer = "学员" + WATCHER.substring(7);
        List<JSONObject> watched = Backend.start().store().rows("replay_speed_records",
                r -> r.getJSONObject("info") != null && viewer.equals(r.getJSONObject("info").getString("username")));
        assertEquals(1, watched.size());
        JSONObject span = watched.get(0).getJSONObject("info");
        assertTrue(span.toJSONString(), span.getLongValue("endProgress") > span.getLongValue("startProgress"));
    }

    @Test
    public void aReplayPlayedAgainAfterItsEndPausesWhenTheHeadsetIsUnplugged() {
        AppDriver app = openReplay(REPLAYER);
        app.idle(3000);
        assertEquals(app.describe(), "PlayBackActivity", app.current().getClass().getSimpleName());
        app.idle(2000);
        VideoPlayer player = app.first(VideoPlayer.class);
        assertTrue("state " + player.getCurrentState() + "\n" + app.describe(), player.isPlaying());

        // on to the replay's last seconds, and to its end
        player.seekTo(3_598_000);
        for (int i = 0; i < 10 && !player.isCompleted(); i++) {
            app.idle(1000);
        }
        assertTrue("state " + player.getCurrentState(), player.isCompleted());

        // the play button plays it again from the start
        app.first(PlayBackController.class).findViewById(R.id.restart_or_pause).performClick();
        app.idle(3000);
        assertTrue("state " + player.getCurrentState(), player.isPlaying());

        // unplugging the headset pauses it, as it did before the end
        app.current().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        app.idle(500);
        assertTrue("state " + player.getCurrentState(), player.isPaused());
    }

    @Test
    public void aReplayOpenedOnItsBoardLoadsItsAudioWhenTheUserSwitchesToAudio() {
        // this replay opens on its board (data mode) and also has video and audio
        JSONObject replay = Backend.start().store().find("replays", "roomID", "room_9104");
        String mode = replay.getString("defaultMode");
        Object modes = replay.get("modes");
        replay.put("defaultMode", "data");
        replay.put("modes", com.alibaba.fastjson.JSONArray.parseArray("[\"data\", \"video\"]"));
        try {
            AppDriver app = openReplay(LISTENER);
            app.idle(5000);
            assertEquals(app.describe(), "PlayBackActivity", app.current().getClass().getSimpleName());
            assertNull(app.describe(), app.find("线路二"));
            // the audio is loaded and offered with its two lines
            app.step("tap:switch_audiovideo_iv");
            app.idle(5000);
            assertNotNull(app.describe(), app.find("线路二"));
        } finally {
            replay.put("defaultMode", mode);
            replay.put("modes", modes);
        }
    }

    @Test
    public void theMediaPlayerOpenedWithATokenGetsThatToken() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPlayerActivity.show(from, "token-of-the-list");
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("token-of-the-list", started.getStringExtra("token"));
    }

    /** Logs the user in and opens the home page's replay from the hot courses' list. */
    private static AppDriver openReplay(String user) {
        AppDriver app = Accounts.login(user);
        app.step("tab:0");
        app.step("tap:home_page_hot_course_more_tv");
        app.idle(1000);
        app.step("row:合同编入门（回放）");
        return app;
    }

    private static void join(Thread t) {
        try {
            t.join(10000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
