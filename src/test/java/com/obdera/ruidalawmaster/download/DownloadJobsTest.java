package com.obdera.ruidalawmaster.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.download.model.constants.DownloadConstants;
import com.obdera.ruidalawmaster.download.util.DownloadUtil;
import com.obdera.ruidalawmaster.download.widget.TBSFileView;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.tortavo.androiddownloadsdk.ExecutorServiceHelper;
import com.tortavo.androiddownloadsdk.QXCDeleteDownloadHepler;
import com.tortavo.androiddownloadsdk.QXCDeleterDownLoaderBuilder;
import com.tortavo.androiddownloadsdk.core.DownThreadListener;
import com.tortavo.androiddownloadsdk.download.DownloadDataBuilder;
import com.tortavo.androiddownloadsdk.download.M3u8DownLoadUtils;
import com.tortavo.androiddownloadsdk.logmodule.ErrorCode;
import com.tortavo.classcommonlib.cache.QXCCacheUtils;
import com.tortavo.classcommonlib.utils.storage.XYPreference;
import com.tortavo.xyandroidplayskd.view.VideoTextureView;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Offline downloads of recorded lessons (free course 民法精讲公开课, courseware 民法总则精讲): the download selection
 * opened from the lesson player, the "download on the mobile network" setting, My downloads, and deleting a lesson.
 * The device is on the mobile network (Robolectric's default connection).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadJobsTest {

    private static final String COURSEWARE = "民法总则精讲";
    private static final String LESSON_1 = "1.1 平等原则与自愿原则";
    private static final String LESSON_2 = "1.2 诚信原则";
    /** A lesson whose HD file is 2500 s long (20000044 bytes), some seconds over the stand-in's link. */
    private static final String LONG_LESSON = "2.1 自然人";
    /** The replay of a live lesson that ended three days ago (course 2027法考民法直播全程班, live lessons 民法直播课). */
    private static final String REPLAY = "民法直播：总则串讲";
    /** Size of a downloaded lesson file of the stand-in (3200044 bytes), as the list shows it. */
    private static final String DONE_SIZE = "3.05M";

    @Before
    public void setUp() {
        Backend.start();
        PrefsFacade.setLoginState(false);
        // granted at install on a device
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Logs in; with allowMobile, turns on "允许移动网络下载" in the settings; opens the download selection from the player. */
    private static AppDriver openDownloadSelection(String mobile, boolean allowMobile) {
        AppDriver app = Accounts.login(mobile);
        if (allowMobile) {
            app.idle(1100);
            app.step("tap:main_title_bar_right_tv");
            app.idle(1000);
            app.step("tap:setting_mobile_network_download_SwitchCompat");
            app.step("back");
            app.idle(1000);
        }
        app.step("tab:2");
        app.idle(2000);
        app.step("tab:study_page_view_page=1");
        app.idle(2000);
        app.step("row:民法精讲公开课");
        app.idle(2000);
        app.step("row:" + COURSEWARE);
        app.idle(3000);
        app.step("tap:activity_course_video_player_download_iv");
        app.idle(3000);
        assertScreen(app, "SelectDownloadCourseActivity");
        assertNotNull(app.describe(), app.find(LESSON_1));
        return app;
    }

    /** Downloads lessons 1 and 2, each until its row shows it done (while downloading it shows "<done> / <total>"). */
    private static void downloadTwoLessons(AppDriver app) {
        app.step("row:" + LESSON_1);
        app.until(() -> rowOf(app, LESSON_1).contains(DONE_SIZE) && !rowOf(app, LESSON_1).contains("/"));
        app.step("row:" + LESSON_2);
        app.until(() -> rowOf(app, LESSON_2).contains(DONE_SIZE) && !rowOf(app, LESSON_2).contains("/"));
    }

    private static void assertScreen(AppDriver app, String activity) {
        assertEquals(app.describe(), activity, app.current().getClass().getSimpleName());
    }

    /** The texts shown in the row that holds the text (its nearest clickable parent). */
    private static String rowOf(AppDriver app, String text) {
        View v = app.find(text);
        assertNotNull(text + " not shown:\n" + app.describe(), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** My downloads from the Mine tab. */
    private static void openMyDownloads(AppDriver app) {
        while (!app.current().getClass().getSimpleName().equals("MainActivity")) {
            app.leave();
        }
        app.step("tab:4");
        app.idle(1100);
        app.step("tap:mine_fragment_my_download_rl");
        app.idle(3000);
        assertScreen(app, "DownloadsActivity");
    }

    @Test
    public void onTheMobileNetworkALessonDownloadsOnlyOnceTheSettingAllowsIt() {
        AppDriver app = openDownloadSelection("13900000770", false);
        app.step("row:" + LESSON_1);
        app.idle(3000);
        assertEquals("移动网络不允许下载，请前往我的-设置中修改", ShadowToast.getTextOfLatestToast());
        assertFalse(app.describe(), rowOf(app, LESSON_1).contains(DONE_SIZE));
        assertTrue(rowOf(app, LESSON_1), rowOf(app, LESSON_1).contains("未下载"));
    }

    @Test
    public void twoLessonsDownloadAndShowAsDoneInMyDownloads() {
        AppDriver app = openDownloadSelection("13900000771", true);
        downloadTwoLessons(app);
        assertTrue(rowOf(app, LESSON_1), rowOf(app, LESSON_1).contains(DONE_SIZE));
        assertTrue(rowOf(app, LESSON_2), rowOf(app, LESSON_2).contains(DONE_SIZE));
        assertFalse(rowOf(app, LESSON_2), rowOf(app, LESSON_2).contains("未下载"));
        openMyDownloads(app);
        // the courseware with its two downloaded lessons and their size, which is also the total of my downloads
        assertTrue(rowOf(app, COURSEWARE), rowOf(app, COURSEWARE).contains("|2|"));
        assertTrue(rowOf(app, COURSEWARE), rowOf(app, COURSEWARE).contains("6.1M"));
        String total = ((android.widget.TextView) app.find("my_downloads_memory_info_tv")).getText().toString();
        assertTrue(total, total.contains("6.1M"));
        // the tab names (视频 / 直播) each stand on one line
        android.widget.TextView tabName = (android.widget.TextView) app.find("视频");
        assertEquals(tabName.getText() + " over " + tabName.getLineCount() + " lines", 1, tabName.getLineCount());
    }

    @Test
    public void aDownloadedLessonIsDeletedFromMyDownloads() {
        AppDriver app = openDownloadSelection("13900000772", true);
        downloadTwoLessons(app);
        openMyDownloads(app);
        app.step("row:" + COURSEWARE);
        app.idle(3000);
        assertScreen(app, "SelectDownloadCourseActivity");
        assertTrue(rowOf(app, LESSON_1), rowOf(app, LESSON_1).contains(DONE_SIZE));
        // a long press on the lesson offers to delete it
        View row = app.find(LESSON_1);
        while (!row.isLongClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        app.idle(1000);
        app.step("tap:删除");
        app.until(() -> app.find(LESSON_1) != null && !rowOf(app, LESSON_1).contains(DONE_SIZE));
        app.leave();
        app.until(() -> app.find(COURSEWARE) != null && rowOf(app, COURSEWARE).contains("|1|"));
        assertScreen(app, "DownloadsActivity");
        assertTrue(rowOf(app, COURSEWARE), rowOf(app, COURSEWARE).contains("|1|"));
    }

    @Test
    public void aDownloadedLessonPlaysWithoutANetwork() {
        AppDriver app = openDownloadSelection("13900000773", true);
        downloadTwoLessons(app);
        openMyDownloads(app);
        app.step("row:" + COURSEWARE);
        app.idle(3000);
        // the device goes offline
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        app.step("row:" + LESSON_2);
        app.idle(5000);
        assertScreen(app, "CourseVideoPlayerActivity");
        VideoView video = VideoViewManager.instance().get("video");
        assertNotNull(app.describe(), video);
        assertTrue(app.describe(), video.isPlaying());
        // from the downloaded file
        String file = playing(video);
        assertTrue(file, file.contains("/1011/101102/视频"));
        assertEquals(3200044, new File(file).length());
    }

    @Test
    public void aDownloadInProgressPausesAndResumesByTappingItsRow() {
        AppDriver app = openDownloadSelection("13900008201", true);
        File file = new File(DownloadUtil.getDownloadPath(RuntimeEnvironment.getApplication(),
                DownloadConstants.DOWNLOAD_DIR_NAME), "1011/101103/视频ruiDaKaoYan.mp4");
        app.step("row:" + LONG_LESSON);
        app.until(() -> rowOf(app, LONG_LESSON).contains("/"));
        // downloading: "<done> / <total>"
        assertTrue(rowOf(app, LONG_LESSON), rowOf(app, LONG_LESSON).contains("/"));
        app.step("row:" + LONG_LESSON);
        app.idle(1500);
        assertEquals("已暂停", ShadowToast.getTextOfLatestToast());
        // paused part way: "<done> / 19.07M"
        String paused = rowOf(app, LONG_LESSON);
        assertTrue(paused, paused.contains("/") && paused.contains("19.07M"));
        app.idle(3000);
        // nothing more arrives while paused
        assertEquals(paused, rowOf(app, LONG_LESSON));
        app.step("row:" + LONG_LESSON);
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        app.until(() -> file.length() == 20000044 && !rowOf(app, LONG_LESSON).contains("/"));
        assertEquals(20000044, file.length());
        assertFalse(rowOf(app, LONG_LESSON), rowOf(app, LONG_LESSON).contains("/"));
        assertTrue(rowOf(app, LONG_LESSON), rowOf(app, LONG_LESSON).contains("19.07M"));
    }

    @Test
    public void aLiveLessonsReplayDownloadsAndItsBytesAreReported() {
        String mobile = "13900008202";
        AppDriver app = Accounts.login(mobile);
        // the user has bought the live course 2027法考民法直播全程班 (its live lessons 民法直播课)
        Store store = Backend.start().store();
        String userID = store.find("users", "mobile", mobile).getString("distributorID");
        buyLiveCourse(store, userID);
        openLiveDownloads(app);
        app.step("row:" + REPLAY);
        // the replay's media is on the device
        File dir = new File(DownloadUtil.getDownloadPath(RuntimeEnvironment.getApplication(),
                DownloadConstants.DOWNLOAD_DIR_NAME), "2012/201201/2012201201");
        app.until(() -> new File(dir, "0.wav").length() == 16044 && reported(store, userID) == 16044);
        assertFalse(rowOf(app, REPLAY), rowOf(app, REPLAY).contains("未下载"));
        assertEquals(String.valueOf(java.util.Arrays.toString(dir.list())), 16044, new File(dir, "0.wav").length());
        // and the SDK reported the bytes it fetched
        assertEquals(16044, reported(store, userID));
        // My downloads, 直播: the live courseware with one replay
        openMyDownloads(app);
        app.step("tab:my_downloads_viewpager2=1");
        app.idle(2000);
        assertTrue(rowOf(app, "民法直播课"), rowOf(app, "民法直播课").contains("|1|"));

        // played from there without a network, it shows the chat recorded in its first seconds
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        app.step("row:民法直播课");
        app.idle(2000);
        app.step("row:" + REPLAY);
        app.idle(3000);
        VideoTextureView picture = app.first(VideoTextureView.class);
        assertNotNull(app.describe(), picture);
        app.idle(5000);
        assertNotNull(app.describe(), app.find("总则串讲开始"));
    }

    @Test
    public void twoReplaysTappedOneAfterTheOtherEachDownloadOnce() {
        String mobile = "13900008203";
        AppDriver app = Accounts.login(mobile);
        Store store = Backend.start().store();
        String userID = store.find("users", "mobile", mobile).getString("distributorID");
        buyLiveCourse(store, userID);
        // two more live lessons of 民法直播课 that ended two days ago, with their replays
        for (int i = 4; i <= 5; i++) {
            store.insert("videos", JSONObject.parseObject("{\"videoID\": 20120" + i + ", \"chapterID\": 20121, \"cwareID\": 2012,"
                    + " \"videoName\": \"民法直播：复盘" + i + "\", \"videoLen\": 7200, \"isFree\": \"0\", \"sort\": " + i + ","
                    + " \"roomID\": \"room20120" + i + "\", \"dayOffset\": -2, \"liveTime\": \"19:00-21:00\"}"));
            store.insert("replays", JSONObject.parseObject("{\"roomID\": \"room20120" + i + "\", \"title\": \"复盘" + i + "\","
                    + " \"duration\": 7200, \"defaultMode\": \"video\", \"modes\": [\"video\"], \"lines\": [{\"line\": \"cdn-a\"}],"
                    + " \"chats\": []}"));
        }
        try {
            openLiveDownloads(app);
            // the user taps both replays, the second before the first one's download has started
            View first = app.find("民法直播：复盘4");
            View second = app.find("民法直播：复盘5");
            assertNotNull(app.describe(), first);
            assertNotNull(app.describe(), second);
            while (!first.isClickable()) {
                first = (View) first.getParent();
            }
            while (!second.isClickable()) {
                second = (View) second.getParent();
            }
            first.performClick();
            second.performClick();
            File root = new File(DownloadUtil.getDownloadPath(RuntimeEnvironment.getApplication(),
                    DownloadConstants.DOWNLOAD_DIR_NAME), "2012");
            app.until(() -> new File(root, "201204/2012201204/0.wav").length() == 16044
                    && new File(root, "201205/2012201205/0.wav").length() == 16044);
            app.idle(3000);
            // each replay was fetched once
            assertEquals(2 * 16044, reported(store, userID));
        } finally {
            for (int i = 4; i <= 5; i++) {
                store.delete("videos", "videoID", 201200 + i);
                store.delete("replays", "roomID", "room20120" + i);
            }
        }
    }

    @Test
    public void aReplayDeletedFromMyDownloadsLeavesNoCachedInfo() throws Exception {
        // My downloads deletes a live lesson's replay with no listener on the builder; here its folder is already gone
        XYPreference.init(RuntimeEnvironment.getApplication());
        File path = new File(DownloadUtil.getDownloadPath(RuntimeEnvironment.getApplication(),
                DownloadConstants.DOWNLOAD_DIR_NAME), "2012/201201");
        QXCCacheUtils.saveMediaJson("2012201201", "{}");
        QXCDeleteDownloadHepler.deleteDownLoad(new QXCDeleterDownLoaderBuilder().id("2012201201").isAudio(false).path(path.getPath()));
        // the SDK deletes on its one worker thread: a task queued after it runs once it is done
        ExecutorServiceHelper.instance.getExecutorService().submit(() -> { }).get(10, TimeUnit.SECONDS);
        assertEquals("", QXCCacheUtils.getMediaJson("2012201201"));
    }

    /** The account gets the live course 2027法考民法直播全程班 (its live lessons 民法直播课). */
    private static void buyLiveCourse(Store store, String userID) {
        JSONObject bought = new JSONObject(true);
        bought.put("userID", userID);
        bought.put("courseID", 201);
        bought.put("productID", 2001);
        bought.put("orderID", 0);
        bought.put("quit", false);
        bought.put("addTime", "2026-12-01 10:00:00");
        store.insert("user_courses", bought);
    }

    /** After a restart, with downloads allowed on the mobile network: Study -> the live course -> its lessons' download list. */
    private static void openLiveDownloads(AppDriver app) {
        Accounts.toMainScreen(app.step("restart"));
        app.idle(1100);
        app.step("tap:main_title_bar_right_tv");
        app.idle(1000);
        app.step("tap:setting_mobile_network_download_SwitchCompat");
        app.step("back");
        app.idle(1000);
        app.step("tab:2");
        app.idle(2000);
        app.rowIn("study_page_view_page", "2027法考民法直播全程班");
        app.idle(2000);
        app.step("row:民法直播课");
        app.idle(2000);
        app.step("tap:activity_live_chapter_list_download_iv");
        app.idle(2000);
        assertScreen(app, "SelectDownloadCourseActivity");
    }

    @Test
    public void aLessonRowsDownloadRingIs15dpHigh() {
        Context context = RuntimeEnvironment.getApplication();
        View row = View.inflate(context, com.obdera.ruidalawmaster.R.layout.select_download_catalog_child_item_layout, null);
        View ring = row.findViewById(com.obdera.ruidalawmaster.R.id.select_download_chapter_child_item_video_progress_pb);
        ring.setVisibility(View.VISIBLE);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals((int) (15 * density + 0.5f), ring.getMeasuredHeight());
    }

    @Test
    public void aPlaylistThatCannotBeCopiedIsReportedAsAnError() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File playlist = new File(dir, "_v.m3u8");
        Files.write(playlist.toPath(), "#EXTM3U\ns1.ts\n".getBytes());
        List<Integer> errors = new ArrayList<>();
        M3u8DownLoadUtils m3u8 = new M3u8DownLoadUtils("http://media.example/v.m3u8", "1", "v.m3u8",
                dir.getPath() + "/", new HashMap<>(), new DownThreadListener() {
            public void onProgress(long growth) {
            }

            public void onCancel() {
            }

            public void onPause() {
            }

            public void onError(String fileId, Exception e, int code) {
                errors.add(code);
            }

            public void onFinished(String fileId, long length) {
            }

            public void onStartSize(long length) {
            }
        }, 0);
        // the folder of the final name is missing, so the copy cannot be written
        m3u8.reWriteM3u8(playlist.getPath(), new File(dir, "gone/v.m3u8").getPath());
        assertEquals(Collections.singletonList(ErrorCode.FILE_DOWN_IOERROR), errors);
    }

    @Test
    public void cancellingBeforeAnyDownloadStartedDoesNothing() {
        new DownloadDataBuilder().with(RuntimeEnvironment.getApplication()).urlList(new ArrayList<>()).id("1")
                .build().cancel();
    }

    @Test
    public void aFileNoAppCanOpenShowsThatThePreviewFailed() throws Exception {
        // the reader declines the type and no installed app handles it
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.pdf");
        Files.write(file.toPath(), "%PDF-1.4".getBytes());
        new TBSFileView(RuntimeEnvironment.getApplication()).openFile(file);
        assertEquals("文件预览失败", ShadowToast.getTextOfLatestToast());
    }

    /** The bytes the replay SDK reported for the user. */
    private static long reported(Store store, String userID) {
        long reported = 0;
        for (JSONObject r : store.rows("download_reports", r -> userID.equals(r.getString("userID")))) {
            reported += r.getLongValue("bytes");
        }
        return reported;
    }

    /** The address the player plays (the video view keeps it as it was given). */
    private static String playing(VideoView video) {
        try {
            java.lang.reflect.Field url = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            return String.valueOf(url.get(video));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
