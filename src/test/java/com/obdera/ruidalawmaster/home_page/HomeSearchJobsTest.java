/*
 * Drives the Home tab's law search, global search and live events through Robolectric, each
 * starting from the app's start via HomeSteps. Tests walk the app with AppDriver step strings
 * (tap:, type:, ime:, row:, back) and check screens and texts. The live event tests first log in a
 * mobile through Accounts and then read or add sign-ups for that user. Several tests change the
 * backend store, and one keeps TaskScheduler2 busy with a latch to reach a timing case.
 */
package com.obdera.ruidalawmaster.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.obdera.ruidalawmaster.home_page.HomeSteps.assertScreen;
import static com.obdera.ruidalawmaster.home_page.HomeSteps.assertShows;
import static com.obdera.ruidalawmaster.home_page.HomeSteps.startApp;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.obdera.ruidalawmaster.common.util.TaskScheduler2;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import backend.Store;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;

/**
 * The Home tab's searches (laws, inside a law, global search with its history) and its live events (the list, a
 * sign-up there and on an event's own page), each followed from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSearchJobsTest {

    private AppDriver app;

    @Before
    public void setUp() {
        // Starts the backend before each test; the tests that edit data get its store through
        // Backend.start() again.
        Backend.start();
    }

    @Test
    public void lawStatutesAnArticleAndASearchInsideIt() {
        app = startApp();
        app.step("tap:home_holder_icon_law_tv");
        app.idle(800);
        assertScreen(app, "LawStatuteActivity");
        assertShows(app, "民法", "刑法", "行政法", "民事基本规则（示例文本）");
        app.step("row:民事基本规则（示例文本）");
        app.idle(1000);
        assertScreen(app, "LawDetailActivity");
        assertShows(app, "民事基本规则（示例文本）");
        app.step("tap:iv_search");
        app.idle(500);
        assertScreen(app, "LawDetailSearchActivity");
        app.step("type:et_search_law=合同");
        // Sends the editor's IME action, which submits the search after typing.
        app.step("ime:et_search_law");
        assertShows(app, "合同");
    }

    @Test
    public void lawSearchFromTheStatutes() {
        app = startApp();
        app.step("tap:home_holder_icon_law_tv");
        app.idle(800);
        // On the statutes screen the title bar's right icon opens the law search.
        app.step("tap:title_view_right_iv");
        assertScreen(app, "LawSearchActivity");
        app.step("type:et_search_law=合同");
        app.step("ime:et_search_law");
        // Results show the matching law and a section heading that contains the keyword.
        assertShows(app, "民事基本规则（示例文本）", "第二节 合同的订立");
    }

    @Test
    public void globalSearchShowsResultsMoreResultsAndKeepsTheHistory() {
        app = startApp();
        app.step("tap:main_title_bar_search_layout");
        assertScreen(app, "GlobalSearchActivity");
        app.step("type:global_search_edit=民法");
        app.step("ime:global_search_edit");
        assertShows(app, "课程", "民法精讲公开课", "2027法考民法直播全程班", "图书", "民法教材精编");
        app.step("tap:gs_result_common_more_tv");
        app.idle(800);
        assertScreen(app, "MoreSearchResultActivity");
        assertShows(app, "民法精讲公开课");
        // Two backs: from the more results to the search, then from the search to the main screen.
        app.step("back");
        app.step("back");
        assertScreen(app, "MainActivity");
        app.step("tap:main_title_bar_search_layout");
        app.idle(500);
        assertScreen(app, "GlobalSearchActivity");
        // Reopening the search shows the earlier keyword, kept as history.
        assertShows(app, "民法");
    }

    @Test
    public void globalSearchWithNoResultShowsTheEmptyView() {
        app = startApp();
        app.step("tap:main_title_bar_search_layout");
        assertScreen(app, "GlobalSearchActivity");
        app.step("type:global_search_edit=税法");
        app.step("ime:global_search_edit");
        app.idle(500);
        View empty = app.find("global_search_error_view");
        // The empty view must be VISIBLE and also take up space on screen; getGlobalVisibleRect
        // returns false, or the height is 0, when it is collapsed or outside the window.
        assertEquals(app.describe(), View.VISIBLE, empty.getVisibility());
        Rect shown = new Rect();
        assertTrue(app.describe(), empty.getGlobalVisibleRect(shown) && shown.height() > 0);
    }

    @Test
    public void clearingTheSearchBeforeItsHistoryHasLoaded() {
        app = startApp();
        // a slow phone: the app's background workers are busy, so the history has not loaded when the user clears
        CountDownLatch busy = new CountDownLatch(1);
        // Three tasks scheduled with no delay each block on the latch, keeping the scheduler busy
        // while the search screen opens and is cleared.
        for (int i = 0; i < 3; i++) {
            TaskScheduler2.getInstance().schedule(() -> {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the worker thread still sees it.
                    Thread.currentThread().interrupt();
                }
            }, 0L);
        }
        try {
            app.step("tap:main_title_bar_search_layout");
            assertScreen(app, "GlobalSearchActivity");
            app.step("type:global_search_edit=民法");
            app.step("tap:global_search_content_delete_iv");
        } finally {
            // Opens the latch in finally so the blocked tasks end even if a step fails; held-back
            // work then runs during the idle below.
            busy.countDown();
        }
        app.idle(500);
        assertScreen(app, "GlobalSearchActivity");
        // After the late work has run, the cleared field must still be empty and the screen must
        // still be open.
        assertEquals("", ((TextView) app.find("global_search_edit")).getText().toString());
    }

    @Test
    public void aLiveEventTheServerNoLongerHasShowsWhyOnItsPage() {
        app = startApp();
        Accounts.login(app, "13900000414");
        app.step("tab:0");
        app.idle(1000);
        // the coming event is taken off the server after the home card showed it
        JSONObject event = Backend.start().store().find("live_events", "videoID", "9102");
        String inner = event.getString("innerCwareID");
        // Changes the event's innerCwareID after the home card has loaded it, so the detail
        // screen's request no longer matches; the old value is kept to restore it.
        event.put("innerCwareID", "8199");
        try {
            app.step("row:刑法分则重点罪名串讲");
            app.idle(1000);
            assertScreen(app, "LiveActivityDetailActivity");
            // The detail page is expected to state that the event doesn't exist.
            assertShows(app, "直播活动不存在");
        } finally {
            event.put("innerCwareID", inner);
        }
    }

    @Test
    public void liveEventsAndSigningUpForOne() {
        openLiveEvents("13900000411");
        assertShows(app, "直播活动", "民法总则直播答疑", "近期预告", "刑法分则重点罪名串讲", "我要报名", "合同编入门（回放）");
        // Taps the first sign-up button in the coming events list.
        app.step("tap:advance_notice_recycler_item_sign_up_tv");
        app.idle(800);
        // Both the success text and the button's new label appear after the sign-up.
        assertShows(app, "预约成功，开播前会提醒你", "已报名");
    }

    @Test
    public void pullingTheLiveEventsDownShowsASignUpMadeElsewhere() {
        String mobile = "13900000413";
        openLiveEvents(mobile);
        // Before any sign-up, the first coming event's button still offers to sign up.
        assertEquals("我要报名", ((TextView) app.find("advance_notice_recycler_item_sign_up_tv")).getText().toString());
        // the user signs up for the first coming event (8102) on another device, then pulls the list down
        Store store = Backend.start().store();
        JSONObject signUp = new JSONObject();
        // Sign-up rows are keyed by the user's distributorID, read from the users row for this
        // mobile, and by the event's innerCwareID.
        signUp.put("userID", store.find("users", "mobile", mobile).getString("distributorID"));
        signUp.put("innerCwareID", "8102");
        store.insert("live_signups", signUp);
        // autoRefresh plays the pull-down, so the list reloads from the server.
        app.first(SmartRefreshLayout.class).autoRefresh();
        app.idle(2000);
        // The reloaded button must reflect the sign-up that was put straight into the store.
        assertEquals(app.describe(), "已报名", ((TextView) app.find("advance_notice_recycler_item_sign_up_tv")).getText().toString());
    }

    /** Logs in and opens the live events from the Home tab's 更多. */
    private void openLiveEvents(String mobile) {
        app = startApp();
        Accounts.login(app, mobile);
        // After login the app is switched back to the Home tab before its more link is tapped.
        app.step("tab:0");
        app.step("tap:home_page_hot_course_more_tv");
        app.idle(1000);
        assertScreen(app, "MoreLiveActivity");
    }

    @Test
    public void signingUpOnALiveEventsPageFromTheHomeCard() {
        String mobile = "13900000412";
        app = startApp();
        Accounts.login(app, mobile);
        app.step("tab:0");
        app.idle(1000);
        app.step("row:刑法分则重点罪名串讲");
        app.idle(1000);
        assertScreen(app, "LiveActivityDetailActivity");
        assertShows(app, "刑法分则重点罪名串讲", "人已报名", "立即报名");
        // The title bar's right text is the sign-up action on this page.
        app.step("tap:live_notice_detail_activity_right_tv");
        app.idle(800);
        assertShows(app, "预约成功，开播前会提醒你");
        Store store = Backend.start().store();
        String user = store.find("users", "mobile", mobile).getString("distributorID");
        // Exactly one sign-up row for this user and event 8102: the tap must store it once,
        // neither zero times nor twice.
        assertEquals(1, store.rows("live_signups", s -> user.equals(s.getString("userID"))
                && "8102".equals(s.getString("innerCwareID"))).size());
    }
}
