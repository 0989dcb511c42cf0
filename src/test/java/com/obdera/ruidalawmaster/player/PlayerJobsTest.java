package com.obdera.ruidalawmaster.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.download.database.NextBeginTime;
import com.obdera.ruidalawmaster.download.database.PlayerDataBase;
import com.obdera.ruidalawmaster.download.database.PlayerLearningAction;
import com.obdera.ruidalawmaster.player.model.entity.PlayerGlobalParams;
import com.obdera.ruidalawmaster.player.service.PlayerServiceConnection;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Recorded lessons of the free course 民法精讲公开课 (courseware 民法总则精讲): the study records a playing lesson
 * sends to the server, the position it resumes from and the lesson that follows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppDriver.DeviceMediaPlayer.class)
public class PlayerJobsTest {

    private static final String RECORDER = "13900000503";
    private static final String RESUMER = "13900000504";
    private static final String FINISHER = "13900000505";
    private static final String SPEEDER = "13900000750";
    private static final String LISTENER = "13900000751";
    private static final String SLEEPER = "13900000481";
    private static final String CATALOGUER = "13900000753";
    private static final String UPDATER = "13900000754";

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
        // the app's players outlive a test (statics of the app): a lesson the last test left playing is not taken
        // for the one this test taps
        PlayerGlobalParams.getInstance().setPlayerEntity(null);
        PlayerGlobalParams.getInstance().setAudioEntity(null);
    }

    /** Logs in, opens the free course on the Study tab and its recorded courseware. */
    private static AppDriver openLessons(String mobile) {
        AppDriver app = Accounts.login(mobile);
        app.step("tab:2");
        app.idle(2000);
        app.step("tab:study_page_view_page=1");
        app.idle(2000);
        app.step("row:民法精讲公开课");
        app.idle(2000);
        app.step("row:民法总则精讲");
        app.idle(3000);
        assertEquals(app.describe(), "CourseVideoPlayerActivity", app.current().getClass().getSimpleName());
        return app;
    }

    /** Taps a lesson of the catalogue and allows playing on the mobile network. */
    private static VideoView play(AppDriver app, String lesson) {
        app.rowIn("activity_course_video_player_course_recyclerView", lesson);
        app.idle(1500);
        if (app.find("rd_player_prepare_always_allow_tv") != null) {
            app.step("tap:rd_player_prepare_always_allow_tv");
        }
        app.idle(2000);
        VideoView video = VideoViewManager.instance().get("video");
        assertTrue(app.describe(), video.isPlaying());
        return video;
    }

    /** Asserts that the view ends within the screen's width. */
    static void assertWithinScreenWidth(AppDriver app, View view, CharSequence name) {
        int width = app.current().getResources().getDisplayMetrics().widthPixels;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(name + " at " + at[0] + "+" + view.getWidth() + " of " + width, at[0] + view.getWidth() <= width);
    }

    /** The controls hide a few seconds after a lesson starts; a tap on the picture shows them again. */
    private static void showControls(AppDriver app) {
        for (int i = 0; i < 10 && app.find("video_player_play_setting_iv") != null; i++) {
            app.idle(1000);
        }
        assertNull(app.describe(), app.find("video_player_play_setting_iv"));
        app.touch("player_controller_rootView");
        assertNotNull(app.describe(), app.find("video_player_play_setting_iv"));
    }

    /** Shows the controls and switches the playing lesson to the audio player. */
    private static void switchToAudio(AppDriver app) {
        showControls(app);
        app.step("tap:video_player_switch_audio_iv");
        app.idle(4000);
        assertEquals(app.describe(), "CourseAudioPlayerActivity", app.current().getClass().getSimpleName());
    }

    private static List<JSONObject> rows(String table, String user, String videoID) {
        return Backend.start().store().rows(table, r -> (user.equals(r.getString("userId")) || user.equals(r.getString("userID")))
                && videoID.equals(r.getString("videoId") == null ? r.getString("videoID") : r.getString("videoId")));
    }

    @Test
    public void pausingSendsTheStudyRecordAndClearsItOnTheDevice() {
        AppDriver app = openLessons(RECORDER);
        String user = PrefsFacade.getUserToken();
        VideoView video = play(app, "1.2 诚信原则");
        app.idle(4000);
        video.pause();
        app.idle(3000);
        List<JSONObject> records = rows("study_records", user, "101102");
        assertEquals(app.describe(), 1, records.size());
        assertEquals("1011", records.get(0).getString("cwareID"));
        JSONObject span = records.get(0).getJSONArray("timebase").getJSONObject(0);
        assertTrue(span.toJSONString(), span.getIntValue("p2") > span.getIntValue("p1"));
        // the player bound its foreground service while playing
        boolean bound = false;
        for (Object c : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            bound |= c instanceof PlayerServiceConnection;
        }
        assertTrue(bound);
        // the sent records leave the device's table
        List<PlayerLearningAction> left = onDevice(() -> PlayerDataBase.getInstance().getPlayerLearningActionDao()
                .getPlayerActionForUid(user, 2, 1));
        assertTrue(String.valueOf(left), left.isEmpty());
    }

    @Test
    public void turningTheSleepClockOffStopsItsCountdown() {
        AppDriver app = openLessons(SLEEPER);
        play(app, "1.2 诚信原则");
        switchToAudio(app);
        TextView clock = (TextView) app.find("activity_course_audio_player_option_clock");
        app.step("tap:activity_course_audio_player_option_clock");
        app.step("row:听30分钟");
        app.idle(2000);
        assertTrue(clock.getText().toString(), clock.getText().toString().contains("29:"));
        // the user turns the clock off: the countdown stops and the label shows its default text again
        app.step("tap:activity_course_audio_player_option_clock");
        app.step("row:不使用定时");
        app.idle(2000);
        assertEquals(app.describe(), "定时关闭", clock.getText().toString());
    }

    /** Reads the app's Room database off the main thread, as the app does. */
    private static <T> T onDevice(Supplier<T> query) {
        AtomicReference<T> result = new AtomicReference<>();
        Thread read = new Thread(() -> result.set(query.get()));
        read.start();
        try {
            read.join(10000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return result.get();
    }

    @Test
    public void aLessonOpenedAgainStartsWhereTheUserLeftIt() {
        AppDriver app = openLessons(RESUMER);
        String user = PrefsFacade.getUserToken();
        play(app, "1.2 诚信原则");
        app.idle(12000);
        // the player keeps the position on the device every few seconds
        for (int i = 0; i < 30 && onDevice(() -> PlayerDataBase.getInstance().getPlayerRecordDao()
                .getNextBeginTimeListForUpload(user, "1011", 0)).isEmpty(); i++) {
            app.idle(1000);
        }
        app.leave();
        // leaving paused the lesson, and the position kept on the device went to the server
        List<JSONObject> stored = null;
        for (int i = 0; i < 15 && (stored == null || stored.isEmpty()); i++) {
            app.idle(1000);
            stored = Backend.start().store().rows("next_begin_times",
                    r -> user.equals(r.getString("userId")) && "101102".equals(r.getString("videoId")));
        }
        assertEquals(app.describe(), 1, stored.size());
        int position = stored.get(0).getIntValue("nextBeginTime");
        assertTrue(stored.get(0).toJSONString(), position > 5);

        app.step("row:民法总则精讲");
        app.idle(3000);
        assertEquals(app.describe(), "CourseVideoPlayerActivity", app.current().getClass().getSimpleName());
        // the lesson starts again at the stored position
        VideoView video = play(app, "1.2 诚信原则");
        assertEquals(101102, PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId());
        assertTrue(video.getCurrentPosition() + " < " + position + " s", video.getCurrentPosition() >= position * 1000L);
    }

    @Test
    public void theNextLessonOfTheChapterPlaysWhenOneEnds() {
        AppDriver app = openLessons(FINISHER);
        String user = PrefsFacade.getUserToken();
        // this lesson ends 40 s after it starts
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(40_000, 0));
        VideoView video = play(app, "1.1 平等原则与自愿原则");
        assertEquals(101101, PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId());
        for (int i = 0; i < 60 && video.getCurrentPlayState() != VideoView.STATE_PLAYBACK_COMPLETED; i++) {
            app.idle(1000);
        }
        assertEquals(app.describe(), VideoView.STATE_PLAYBACK_COMPLETED, video.getCurrentPlayState());
        app.idle(2000);
        // the ended lesson's study record was sent
        List<JSONObject> records = rows("study_records", user, "101101");
        assertTrue(app.describe(), records.size() >= 1);

        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1_500_000, 0));
        app.step("tap:video_player_complete_next_play_tv");
        app.idle(3000);
        assertEquals(101102, PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId());
        assertTrue(app.describe(), VideoViewManager.instance().get("video").isPlaying());
    }

    @Test
    public void aLessonPlaysAtTheSpeedChosenInTheSettings() {
        AppDriver app = openLessons(SPEEDER);
        VideoView video = play(app, "1.2 诚信原则");
        showControls(app);
        app.step("tap:video_player_play_setting_iv");
        // the sheet's ground shows the chosen speed's word, and the five speeds stand on one line within the screen
        ViewGroup speeds = (ViewGroup) app.find("video_player_setting_play_speed_radiogroup");
        Drawable ground = ((View) speeds.getParent()).getBackground();
        assertTrue(String.valueOf(ground), ground instanceof ColorDrawable);
        RadioButton chosen = (RadioButton) app.find("video_player_setting_play_speed_radio1_0");
        assertTrue(chosen.isChecked());
        assertNotEquals(((ColorDrawable) ground).getColor(), chosen.getCurrentTextColor());
        for (int i = 0; i < speeds.getChildCount(); i++) {
            TextView speed = (TextView) speeds.getChildAt(i);
            assertWithinScreenWidth(app, speed, speed.getText());
            assertEquals(speed.getText() + " lines", 1, speed.getLineCount());
        }
        app.screenshot("course-video-settings");
        app.step("tap:video_player_setting_play_speed_radio1_5");
        assertEquals(app.describe(), "已切换为1.5倍速播放", ShadowToast.getTextOfLatestToast());
        assertEquals(1.5f, video.getSpeed(), 0.001f);
        assertTrue(video.isPlaying());
        // another lesson starts at the chosen speed
        video = play(app, "1.1 平等原则与自愿原则");
        assertEquals(101101, PlayerGlobalParams.getInstance().getPlayerEntity().getVideoId());
        assertEquals(1.5f, video.getSpeed(), 0.001f);
        // the speed button on the picture offers the same choices
        showControls(app);
        app.step("tap:video_player_cut_play_speed_tv");
        app.step("tap:video_player_setting_play_speed_radio1_25");
        assertEquals(1.25f, video.getSpeed(), 0.001f);
    }

    @Test
    public void aLessonSwitchedToAudioPlaysOnInTheBackground() {
        AppDriver app = openLessons(LISTENER);
        String user = PrefsFacade.getUserToken();
        play(app, "1.2 诚信原则");
        switchToAudio(app);
        assertTrue(app.describe(), app.describe().contains("1.2 诚信原则"));
        VideoView audio = VideoViewManager.instance().get("audio");
        assertTrue(app.describe(), audio.isPlaying());
        assertEquals(101102, PlayerGlobalParams.getInstance().getAudioEntity().getVideoId());
        // pausing the lesson sends its study record; a second tap plays on
        int sent = rows("study_records", user, "101102").size();
        app.step("tap:activity_course_audio_player_play_status_iv");
        app.idle(3000);
        assertTrue(!audio.isPlaying());
        assertEquals(sent + 1, rows("study_records", user, "101102").size());
        app.step("tap:activity_course_audio_player_play_status_iv");
        app.idle(1000);
        assertTrue(audio.isPlaying());
        // the app goes to the background: the lesson plays on, the player's foreground service still bound
        app.home();
        long at = audio.getCurrentPosition();
        app.idle(3000);
        assertTrue(audio.isPlaying());
        assertTrue(audio.getCurrentPosition() + " <= " + at, audio.getCurrentPosition() > at);
        boolean bound = false;
        for (Object c : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            bound |= c instanceof PlayerServiceConnection;
        }
        assertTrue(bound);
    }

    @Test
    public void theFreeCourseShowsBelowTheStudyTabsAndOpensByAFingersTap() {
        AppDriver app = Accounts.login("13900000752");
        app.step("tab:2");
        app.idle(2000);
        app.step("tab:study_page_view_page=1");
        app.idle(2000);
        int[] pages = new int[2];
        int[] tabs = new int[2];
        app.find("study_page_view_page").getLocationInWindow(pages);
        View tabRow = app.find("study_page_tabLayout");
        tabRow.getLocationInWindow(tabs);
        assertTrue(pages[1] + " < " + tabs[1] + "+" + tabRow.getHeight(), pages[1] >= tabs[1] + tabRow.getHeight());
        // a finger on the course's name reaches its row, not the calendar or the tabs above it
        app.touch("民法精讲公开课");
        app.idle(2000);
        assertTrue(app.describe(), !app.current().getClass().getSimpleName().equals("MainActivity"));
        assertNotNull(app.describe(), app.find("民法总则精讲"));
    }

    @Test
    public void theAudioCatalogMarksTheLessonThatPlays() {
        AppDriver app = openLessons(CATALOGUER);
        play(app, "1.2 诚信原则");
        switchToAudio(app);
        app.step("tap:activity_course_audio_player_option_catalogue");
        app.idle(1000);
        // the catalog opens on the lesson's chapter; the playing lesson's row is marked and shows its name
        RecyclerView list = (RecyclerView) app.find("audio_player_list_rv");
        assertNotNull(app.describe(), list);
        String playing = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.course_player_chapter_child_item_title_tv);
            if (title != null && title.isSelected()) {
                playing = title.getText().toString();
            }
        }
        assertTrue(app.describe(), playing != null && playing.endsWith("1.2 诚信原则"));
    }

    @Test
    public void lessonsOpenOverTheDatabaseAnEarlierVersionLeft() throws Exception {
        // the app is updated over an earlier version, whose lesson database has schema version 10
        File file = RuntimeEnvironment.getApplication().getDatabasePath("rd_law_media_db.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE next_begin_time (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userId TEXT, cware_id TEXT)");
        old.setVersion(10);
        old.close();
        // the app's database is opened anew, from this file (and again by the next test, from its own)
        Field instance = PlayerDataBase.class.getDeclaredField("databaseInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            AppDriver app = openLessons(UPDATER);
            String user = PrefsFacade.getUserToken();
            play(app, "1.2 诚信原则");
            // the device's lesson database opens and answers
            List<NextBeginTime> kept = onDevice(() -> PlayerDataBase.getInstance().getPlayerRecordDao()
                    .getNextBeginTimeList(user, "1011"));
            assertNotNull(app.describe(), kept);
        } finally {
            instance.set(null, null);
        }
    }

}
