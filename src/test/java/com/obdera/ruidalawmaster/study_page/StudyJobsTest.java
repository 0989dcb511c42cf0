/*
 * Drives the app's Study tab under Robolectric. Each test logs a seeded account in through
 * Accounts, steps the UI with AppDriver, and checks for texts that the seed data served by Backend
 * should produce: the course pager, removing a course, the live calendar, course detail, live and
 * recorded chapters, handouts and the downloads screen. setUp starts Backend and forces a
 * logged-out state before any test logs in. The last four tests skip navigation and exercise
 * SelectDownloadUtil directly: its free-space text from a shadowed StatFs, and its status button's
 * label as Aria or live download events arrive, with the util's chapter list injected by
 * reflection. Waits are fixed idle periods, not conditions.
 */
package com.obdera.ruidalawmaster.study_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DTaskWrapper;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.download.database.VideoDownloadInfo;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseCwareChapterBean;
import com.obdera.ruidalawmaster.study_page.model.entity.CourseWareVideoListBean;
import com.obdera.ruidalawmaster.study_page.utils.SelectDownloadUtil;
import com.obdera.ruidalawmaster.study_page.utils.SelectDownloadUtil$$DownloadListenerProxy;
import com.obdera.ruidalawmaster.study_page.view2.StudyCoursewareView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The Study tab: my courses (studying / paid / free by subject), removing a course, the live calendar, a course's
 * chapters, the recorded and live chapter lists, and the handouts of a course.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyJobsTest {

    /** Owns the paid live course 201 in the seed data. */
    private static final String OWNER = "13800000001";
    /** Studies the free course 102 in the seed data; only the removal test uses it. */
    private static final String LEAVER = "13800000006";

    @Before
    public void setUp() {
        // Backend is started before anything logs in, so every test finds it running.
        Backend.start();
        // the preferences object outlives the test that logged in (a static of the app): start logged out
        PrefsFacade.setLoginState(false);
    }

    /**
     * The UI tests that begin on the Study tab come through here: log in, select bottom tab index
     * 2, then idle 2000 ms so the tab's lists can load before the caller inspects them.
     */
    private static AppDriver studyTab(String mobile) {
        AppDriver app = Accounts.login(mobile);
        app.step("tab:2");
        app.idle(2000);
        return app;
    }

    /** The Study tab's page of course lists (the inner pager). */
    private static View coursePages(AppDriver app) {
        // A null result fails with the full screen description, so a missing pager shows what was
        // on screen instead.
        View pages = app.find("study_page_view_page");
        assertNotNull("no course pages on the Study tab:\n" + app.describe(), pages);
        return pages;
    }

    private static void showPage(AppDriver app, int page) {
        ((ViewPager2) coursePages(app)).setCurrentItem(page, false);
        app.idle(2000);
    }

    /** A SelectDownloadUtil of the activity whose status view is the given button. */
    private static SelectDownloadUtil downloadUtil(Activity activity, TextView button) {
        // Every callback is a no-op except getStatusView, which hands back the test's own button,
        // so the tests read the util's status label from that button's text.
        return new SelectDownloadUtil(new StudyCoursewareView() {
            public void showCoursewareData(List<CourseCwareChapterBean> data, List<VideoDownloadInfo> infos) {
            }

            public TextView getStatusView() {
                return button;
            }

            public void showEmptyView() {
            }

            public void hideEmptyView() {
            }
        }, activity);
    }

    /** Makes the lesson, with the stand-in's video_<name>_hd.wav, the util's only lesson; gives Aria's task for it. */
    private static DownloadTask onlyLessonTask(SelectDownloadUtil util, CourseWareVideoListBean lesson, String name)
            throws Exception {
        // The same url goes on the lesson and on the Aria entity below, so the returned task
        // carries the lesson's own address; the name keeps each test's url distinct.
        String url = "http://api.learnhub.example:8080/download/media/video_" + name + "_hd.wav";
        lesson.setVideoHDUrl(url);
        CourseCwareChapterBean chapter = new CourseCwareChapterBean();
        chapter.setVideoList(new ArrayList<>(List.of(lesson)));
        // chapterList is private, so reflection replaces it with one chapter holding only this
        // lesson, without calling any data-loading method of the util.
        Field chapters = SelectDownloadUtil.class.getDeclaredField("chapterList");
        chapters.setAccessible(true);
        chapters.set(util, new ArrayList<>(List.of(chapter)));
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(url);
        entity.setFilePath(RuntimeEnvironment.getApplication().getFilesDir() + "/视频" + name + ".wav");
        // Only a task object is built, with no download started; tests feed it to the listener
        // proxy by hand.
        return new DownloadTask.Builder(new DTaskWrapper(entity)).build();
    }

    private static void assertScreen(AppDriver app, String activity) {
        // Compares only the simple class name of the current activity; the description is the
        // failure message.
        assertEquals(app.describe(), activity, app.current().getClass().getSimpleName());
    }

    private static void assertShows(AppDriver app, View inside, String text) {
        // Searches only the given view's subtree, unlike the overload below, which matches
        // anywhere in the whole screen description.
        assertNotNull(text + " not shown:\n" + app.describe(), AppDriver.findIn(inside, text));
    }

    private static void assertShows(AppDriver app, String text) {
        assertTrue(text + " not shown:\n" + app.describe(), app.describe().contains(text));
    }

    @Test
    public void myCoursesListThePaidCourseAndFreeCoursesBySubject() {
        AppDriver app = studyTab(OWNER);
        // studying
        assertShows(app, coursePages(app), "2027法考民法直播全程班");
        // paid
        showPage(app, 2);
        assertShows(app, coursePages(app), "2027法考民法直播全程班");
        // free courses, first subject selected
        showPage(app, 1);
        View pages = coursePages(app);
        assertShows(app, pages, "民法");
        assertShows(app, pages, "民法精讲公开课");
        // Taps the subject row labelled with that text inside the pager; the second subject's
        // course list should then replace the first one's.
        app.rowIn("study_page_view_page", "刑法").idle(2000);
        assertShows(app, coursePages(app), "刑法入门公开课");
    }

    @Test
    public void aPullToRefreshWithoutANetworkEnds() {
        AppDriver app = studyTab(OWNER);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection for the rest of the
        // test.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // the user pulls the Study tab down while offline: the spinner goes away
        SmartRefreshLayout refresh = (SmartRefreshLayout) app.find("study_page_refreshLayout");
        assertNotNull(app.describe(), refresh);
        // autoRefresh starts a refresh as a pull-down would; after 3000 ms the state must be back
        // to None, so a spinner still running fails the test.
        refresh.autoRefresh();
        app.idle(3000);
        assertEquals(app.describe(), RefreshState.None, refresh.getState());
    }

    @Test
    public void removingACourseTakesItOffTheList() {
        AppDriver app = studyTab(LEAVER);
        View pages = coursePages(app);
        assertShows(app, pages, "刑法入门公开课");
        // The remove icon is looked up by resource name; with one course listed for this account,
        // the first match is that course's.
        View quit = app.find("fragment_study_course_list_item_logout_course_iv");
        assertNotNull(app.describe(), quit);
        quit.performClick();
        app.idle(500);
        // The confirm button of the dialog opened by the icon; without it the course stays.
        app.step("tap:确定");
        app.idle(2000);
        // The pager is checked first so that a lost screen fails here, apart from the course still
        // being listed.
        assertNotNull(app.describe(), app.find("study_page_view_page"));
        assertTrue(app.describe(), AppDriver.findIn(coursePages(app), "刑法入门公开课") == null);
    }

    @Test
    public void liveCalendarShowsTodaysLiveLessonAndOpensTheMonth() {
        AppDriver app = studyTab(OWNER);
        assertShows(app, "当日共 1 节直播");
        assertShows(app, "民法直播：物权串讲");
        // The tap on the more link opens the month view, which must list the same lesson again.
        app.step("tap:study_page_top_live_check_more_tv");
        app.idle(2000);
        assertScreen(app, "StudyCalendarActivity");
        assertShows(app, "民法直播：物权串讲");
    }

    @Test
    public void courseOpensItsChaptersAndLessonLists() {
        AppDriver app = studyTab(OWNER);
        app.rowIn("study_page_view_page", "2027法考民法直播全程班").idle(2000);
        assertScreen(app, "CourseDetailActivity");
        assertShows(app, "民法录播精讲");
        assertShows(app, "民法直播课");
        // live chapters
        app.step("row:民法直播课");
        app.idle(2000);
        assertScreen(app, "LiveChapterListActivity");
        assertShows(app, "民法直播：总则串讲");
        // Going back returns to the course detail screen, so the next row step can find the
        // recorded chapter.
        app.step("back");
        app.idle(500);
        // recorded lessons
        app.step("row:民法录播精讲");
        app.idle(3000);
        assertScreen(app, "CourseVideoPlayerActivity");
        assertShows(app, "第一章 物权总论");
        assertShows(app, "1.1 物权的概念（试听）");
    }

    @Test
    public void courseHandoutsOpenByStage() {
        AppDriver app = studyTab(OWNER);
        app.rowIn("study_page_view_page", "2027法考民法直播全程班").idle(2000);
        assertScreen(app, "CourseDetailActivity");
        app.step("tap:activity_course_detail_study_data_tv");
        app.idle(2000);
        assertScreen(app, "HandListActivity");
        assertShows(app, "基础阶段");
        assertShows(app, "强化阶段");
        app.step("row:基础阶段");
        app.idle(2000);
        assertScreen(app, "HandoutDetailActivity");
        assertShows(app, "物权总论讲义.pdf");
        // the chapters of the stage on the side
        assertShows(app, "合同总则");
    }

    @Test
    public void myDownloadsOpenFromMine() {
        AppDriver app = Accounts.login(OWNER);
        app.step("tab:4");
        app.step("tap:mine_fragment_my_download_rl");
        app.idle(1500);
        assertScreen(app, "DownloadsActivity");
        assertShows(app, "视频");
        assertShows(app, "直播");
    }

    @Test
    public void aStageWithOneHandoutShowsIt() {
        AppDriver app = studyTab(OWNER);
        app.rowIn("study_page_view_page", "2027法考民法直播全程班").idle(2000);
        app.step("tap:activity_course_detail_study_data_tv");
        app.idle(2000);
        app.step("row:强化阶段");
        app.idle(2000);
        assertScreen(app, "HandoutDetailActivity");
        // drawing the list draws the chapter header over its only row
        app.screenshot("handout-one-file");
        assertShows(app, "物权强化讲义.pdf");
    }

    @Test
    public void theFreeSpaceTextGivesTheNumberInItsOwnUnit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is null; this test calls only getAvailableSpaceText.
        SelectDownloadUtil util = new SelectDownloadUtil(null, activity);
        // 131072 free blocks of 4096 bytes: 512 MB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 131072, 131072);
        assertEquals("约剩余512MB可用", util.getAvailableSpaceText());
        // Zero free blocks give 0 with B as the unit.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 0, 0);
        assertEquals("约剩余0B可用", util.getAvailableSpaceText());
    }

    @Test
    public void aFailedLessonDownloadNoLongerCountsAsDownloading() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView button = new TextView(activity);
        SelectDownloadUtil util = downloadUtil(activity, button);
        // Aria is initialised before the util is set up and before any task is built.
        Aria.init(RuntimeEnvironment.getApplication());
        util.init(1, 0);
        CourseWareVideoListBean lesson = new CourseWareVideoListBean();
        DownloadTask task = onlyLessonTask(util, lesson, "fails");
        // Aria's events for the lesson: it starts, then fails
        SelectDownloadUtil$$DownloadListenerProxy aria = new SelectDownloadUtil$$DownloadListenerProxy();
        aria.setListener(util);
        aria.onTaskStart(task);
        // Idling the main looper runs any UI work the event posted before the label is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // While the lesson is downloading, the button offers to cancel the running task.
        assertEquals("取消正在下载的任务", button.getText().toString());
        aria.onTaskFail(task, new Exception("fails"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The util's listener is unregistered before the last check, as in the other download
        // tests.
        util.unregisterListener();
        // After the failure the button is back to the download-all label, so the failed lesson no
        // longer counts as running.
        assertEquals("下载全部视频", button.getText().toString());
    }

    @Test
    public void aLiveDownloadEventBeforeTheLessonsLoadIsPassedOver() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView button = new TextView(activity);
        SelectDownloadUtil util = downloadUtil(activity, button);
        util.init(2, 0);
        CourseWareVideoListBean lesson = new CourseWareVideoListBean();
        // The live task id is the one the pause event names below, so the event refers to this
        // lesson.
        lesson.setLiveTaskId("2011");
        // the live engine pauses the lesson before loadData has read the lesson list
        util.onPause("2011", lesson);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        util.unregisterListener();
        // The label still reads download-all, so the early event changed nothing.
        assertEquals("下载全部视频", button.getText().toString());
    }

    @Test
    public void aFailedLessonDownloadStartsAgainWhenTapped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView button = new TextView(activity);
        SelectDownloadUtil util = downloadUtil(activity, button);
        Aria.init(RuntimeEnvironment.getApplication());
        util.init(1, 0);
        CourseWareVideoListBean lesson = new CourseWareVideoListBean();
        DownloadTask task = onlyLessonTask(util, lesson, "fails_again");
        SelectDownloadUtil$$DownloadListenerProxy aria = new SelectDownloadUtil$$DownloadListenerProxy();
        aria.setListener(util);
        aria.onTaskStart(task);
        // Start and failure are both delivered before the looper idles, so their UI work runs
        // together.
        aria.onTaskFail(task, new Exception("fails"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // the user taps the failed lesson: it is queued again
        util.handleItemClick(lesson, 0, 0);
        util.unregisterListener();
        // The tap alone must turn the label back to cancel.
        assertEquals("取消正在下载的任务", button.getText().toString());
    }
}
