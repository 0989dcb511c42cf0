package com.obdera.ruidalawmaster.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Recorded lessons of the free course 民法精讲公开课 (courseware 民法总则精讲): the study records a playing lesson
 * sends to the server, the position it resumes from and the lesson that follows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlayerJobsTest.SpeedMediaPlayer.class)
public class PlayerJobsTest {

    private static final String RECORDER = "13900000503";
    private static final String RESUMER = "13900000504";
    private static final String FINISHER = "13900000505";

    /** Media does not decode here; the player's speed is kept as the device's player would keep it. */
    @Implements(MediaPlayer.class)
    public static class SpeedMediaPlayer extends ShadowMediaPlayer {
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
        // a lesson lasts 25 min and prepares at once
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1_500_000, 0));
    }

    /** Logs in, opens the free course on the Study tab and its recorded courseware. */
    private static AppDriver openLessons(String mobile) {
        AppDriver app = Accounts.login(mobile);
        app.step("tab:2");
        app.idle(2000);
        ((ViewPager2) app.find("study_page_view_page")).setCurrentItem(1, false);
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
        AtomicReference<List<PlayerLearningAction>> left = new AtomicReference<>();
        Thread read = new Thread(() -> left.set(PlayerDataBase.getInstance().getPlayerLearningActionDao()
                .getPlayerActionForUid(user, 2, 1)));
        read.start();
        try {
            read.join(10000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertTrue(String.valueOf(left.get()), left.get().isEmpty());
    }

    @Test
    public void aLessonOpenedAgainStartsWhereTheUserLeftIt() {
        AppDriver app = openLessons(RESUMER);
        String user = PrefsFacade.getUserToken();
        play(app, "1.2 诚信原则");
        app.idle(12000);
        app.leave();
        app.idle(3000);
        // leaving paused the lesson, and the position kept on the device went to the server
        List<JSONObject> stored = Backend.start().store().rows("next_begin_times",
                r -> user.equals(r.getString("userId")) && "101102".equals(r.getString("videoId")));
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

}
