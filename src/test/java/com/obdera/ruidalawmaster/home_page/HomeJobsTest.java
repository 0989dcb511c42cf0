/*
 * Drives the Home tab end to end under Robolectric: it starts the app, taps through sections,
 * banners and lists, and checks what each screen shows. Some tests change rows of the backend's
 * store or swap one of its routes for a wrapper that records or fails requests. They restore the
 * original in a finally block, because other tests use the same data. Load-more tests call the
 * refresh layout's listener or the screen directly instead of making a pull gesture.
 */
package com.obdera.ruidalawmaster.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.obdera.ruidalawmaster.home_page.HomeSteps.assertScreen;
import static com.obdera.ruidalawmaster.home_page.HomeSteps.assertShows;
import static com.obdera.ruidalawmaster.home_page.HomeSteps.startApp;
import static com.obdera.ruidalawmaster.home_page.HomeSteps.tapBanner;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.home_page.activity.TeacherDetailMoreActivity;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

/**
 * The jobs of the Home tab, each followed from the app's start: the home sections, the banners' jumps (Shop, Study,
 * the free course timetable), the free course list and its filter, exam-prep groups, news, teachers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    /**
     * Each test assigns the driver it starts, and later steps go through it.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        // Tests call Backend.start() again later to reach the store and routes they change.
        Backend.start();
    }

    @Test
    public void homeShowsItsSectionsAndTheHotCourseMoreJumpsToTheShopTab() {
        app = startApp();
        assertShows(app, "搜索课程、图书、老师、资讯", "备考群", "师资团队", "法硕资讯", "法律法规", "直播活动", "民法总则直播答疑");
        // Scrolling the home list to item 4 brings the hot live course and free course sections
        // into the layout so they can be found.
        app.step("scroll:home_page_recyclerView=4");
        assertShows(app, "热门直播课", "2027法考刑法直播冲刺班", "公开课", "民法精讲公开课");
        ViewPager2 tabs = app.first(ViewPager2.class);
        assertEquals(0, tabs.getCurrentItem());
        View hotCourse = app.find("热门直播课");
        // The "more" link is searched for only inside the header's parent. Its id is looked up by
        // name at runtime, so the one next to this header is the one clicked.
        View more = ((ViewGroup) hotCourse.getParent()).findViewById(
                hotCourse.getResources().getIdentifier("home_page_hot_course_more_tv", "id", hotCourse.getContext().getPackageName()));
        more.performClick();
        app.idle(800);
        // Tab 1 of the main pager is the one the hot-course "more" link should switch to.
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void freeCourseListFromTheHomeSectionAndItsFilter() {
        app = startApp();
        app.step("scroll:home_page_recyclerView=4");
        app.step("tap:home_page_hot_common_more_tv");
        app.idle(1000);
        assertScreen(app, "CourseListActivity");
        assertShows(app, "公开课", "筛选", "民法精讲公开课", "刑法入门公开课", "1520人学习");
        // the filter popup: one subject
        app.step("tap:course_list_page_filter_tv");
        app.idle(800);
        assertShows(app, "排序", "科目", "重置");
        // Choosing one subject turns the confirm button's label into a count, here 1.
        app.step("row:刑法");
        assertShows(app, "确定(1)");
        app.step("tap:tv_confirm");
        app.idle(1000);
        assertShows(app, "刑法入门公开课");
        // After the filter, the civil-law course must be gone from the list, not just joined by
        // the criminal-law one.
        assertTrue(app.describe(), app.find("民法精讲公开课") == null);
    }

    @Test
    public void homeBannersJumpToTheShopsBooksAndToTheStudyTab() {
        app = startApp();
        ViewPager2 tabs = app.first(ViewPager2.class);
        // the second banner: the Shop tab, its books page (param index 1)
        tapBanner(app, 1);
        assertEquals(1, tabs.getCurrentItem());
        // The second banner should also select page 1 of the shop's inner pager.
        assertEquals(1, ((ViewPager2) app.find("shopping_home_view_page")).getCurrentItem());
        // Returns to the Home tab so the next banner can be tapped.
        app.step("tab:0");
        // the fourth banner: the Study tab
        tapBanner(app, 3);
        // The fourth banner switches the main pager to index 2.
        assertEquals(2, tabs.getCurrentItem());
    }

    @Test
    public void theFirstHomeBannerOpensItsProduct() {
        app = startApp();
        tapBanner(app, 0);
        assertScreen(app, "ProductDetailActivity");
        assertShows(app, "2027法考民法直播全程班");
    }

    @Test
    public void aHomeBannerWithoutAPageIsIgnoredOnTap() {
        // Takes the page entry out of the route of banner 2 in the store, so the first banner
        // shown has no target page.
        JSONObject route = Backend.start().store().find("banners", "id", "2").getJSONObject("route");
        Object page = route.remove("page");
        try {
            app = startApp();
            tapBanner(app, 0);
            assertScreen(app, "MainActivity");
            // Tapping should neither open another screen nor switch tabs.
            assertEquals(0, app.first(ViewPager2.class).getCurrentItem());
        } finally {
            route.put("page", page);
        }
    }

    @Test
    public void freeCourseTimetableFromAHomeBanner() {
        app = startApp();
        tapBanner(app, 2);
        assertScreen(app, "CourseTableActivity");
        assertShows(app, "公开课课表");
        WebView page = app.first(WebView.class);
        // The timetable page is loaded as a URL. Only its path suffix is checked, so the backend's
        // host and port don't matter.
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/product/freeSchedules/page"));
    }

    @Test
    public void examPrepGroupsAndJoiningOne() {
        app = startApp();
        app.step("tap:home_holder_icon_exam_prepare_tv");
        app.idle(800);
        assertScreen(app, "KaoYanGroupListActivity");
        assertShows(app, "添加老师微信，加入备考群", "2027法考民法备考群", "356人已加入", "在职考生交流群");
        // "加入" hands the group's code to WeChat's mini program; there is no WeChat on this device
        ShadowLog.clear();
        app.step("tap:activity_kao_yan_group_add_tv");
        // The tap is judged by the messaging SDK's log line, since the device has no app that
        // could receive the request.
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")),
                logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed"));
        assertScreen(app, "KaoYanGroupListActivity");
    }

    @Test
    public void newsListAnArticleAndSharingIt() {
        app = startApp();
        app.step("tap:home_holder_icon_law_master_news_tv");
        app.idle(800);
        assertScreen(app, "KaoYanNewsListActivity");
        assertShows(app, "法硕资讯", "主观题考试经验分享", "2027年法律职业资格考试报名时间公布（示例）");
        app.step("row:主观题考试经验分享");
        app.idle(1000);
        assertScreen(app, "KaoYanNewsDetailActivity");
        assertShows(app, "资讯详情");
        WebView article = app.first(WebView.class);
        assertNotNull(article);
        // The article body is loaded as data with a base URL, so its text is checked in the last
        // loadDataWithBaseURL call.
        assertTrue(Shadows.shadowOf(article).getLastLoadDataWithBaseURL().data.contains("作答时条理清楚最重要"));
        // share (storage allowed before): the WeChat share of the Umeng stand-in fails, there is no WeChat
        app.step("tap:title_view_right_iv");
        // The storage permission is granted at the prompt, so the share goes ahead and fails.
        app.step("grant:WRITE_EXTERNAL_STORAGE");
        app.idle(500);
        // Only the start of the toast is compared, because the failure text may carry a reason
        // after it.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
    }

    @Test
    public void teachersAndATeachersProfile() {
        app = startApp();
        app.step("tap:home_holder_icon_teacher_tv");
        app.idle(800);
        assertScreen(app, "TeacherListActivity");
        assertShows(app, "全部老师", "王老师 Wang", "李老师 Li", "张老师 Zhang");
        app.step("row:王老师 Wang");
        app.idle(1000);
        assertScreen(app, "TeacherDetailActivity");
        assertShows(app, "民法主讲，授课十年", "公开课", "民法精讲公开课", "热门直播课", "北京面授集训营", "民法教材精编");
        CollapsingToolbarLayout header = app.first(CollapsingToolbarLayout.class);
        // The teacher's name is shown as the collapsing toolbar's title, not as a separate text
        // view.
        assertEquals("王老师 Wang", String.valueOf(header.getTitle()));
    }

    @Test
    public void aTeachersMoreListTheServerRefusesShowsNoData() {
        app = startApp();
        app.step("tap:home_holder_icon_teacher_tv");
        app.idle(800);
        app.step("row:王老师 Wang");
        app.idle(1000);
        assertScreen(app, "TeacherDetailActivity");
        // the teacher is taken off the server while the profile shows: the list comes back without a result
        JSONObject teacher = Backend.start().store().find("teachers", "teacherID", "11");
        Object id = teacher.get("teacherID");
        teacher.put("teacherID", 19);
        try {
            app.step("tap:activity_teacher_detail_common_more_tv");
            app.idle(1000);
            assertScreen(app, "TeacherDetailMoreActivity");
            assertShows(app, "暂无数据");
        } finally {
            teacher.put("teacherID", id);
        }
    }

    @Test
    public void aTeachersBookWithNoSalesYetShowsItsPriceInTheMoreList() {
        JSONObject book = Backend.start().store().find("products", "productID", "3001");
        Object sales = book.get("sales");
        // With no sales, the "more" list must still show the book's price.
        book.put("sales", 0);
        try {
            app = startApp();
            app.step("tap:home_holder_icon_teacher_tv");
            app.idle(800);
            app.step("row:王老师 Wang");
            app.idle(1000);
            app.step("tap:activity_teacher_detail_book_more_tv");
            app.idle(1000);
            assertScreen(app, "TeacherDetailMoreActivity");
            assertShows(app, "民法教材精编", "¥ 89");
        } finally {
            book.put("sales", sales);
        }
    }

    @Test
    public void freeCourseListFilteredAfterALoadMoreShowsOnlyTheFilteredCourses() throws Exception {
        app = startApp();
        app.step("scroll:home_page_recyclerView=4");
        app.step("tap:home_page_hot_common_more_tv");
        app.idle(1000);
        assertScreen(app, "CourseListActivity");
        // the user pulls up for a next page first, then filters one subject
        SmartRefreshLayout refresh = (SmartRefreshLayout) app.find("course_list_page_refreshLayout");
        // The pull-up gesture is skipped: the private load-more listener is read by reflection and
        // called directly.
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
        app.idle(1000);
        app.step("tap:course_list_page_filter_tv");
        app.idle(800);
        app.step("row:刑法");
        app.step("tap:tv_confirm");
        app.idle(1000);
        assertShows(app, "刑法入门公开课");
        // The filter must replace the rows added by the earlier load-more, not append to them.
        assertTrue(app.describe(), app.find("民法精讲公开课") == null);
    }

    @Test
    public void aTeachersMoreListLoadingMoreOfflineAsksForTheSamePageOnceOnline() throws Exception {
        // A thread-safe list, because the backend handler adds page numbers on its own thread
        // while the test reads them.
        List<String> pages = new CopyOnWriteArrayList<>();
        BackendServer.Route courses = Backend.route("/teacher/courses");
        // Wraps the original handler so that each requested page number is recorded before the
        // normal answer is given.
        Backend.start().route("/teacher/courses", r -> {
            pages.add(r.get("pageNum"));
            return courses.handle(r);
        });
        try {
            app = AppDriver.launch().idle(1000);
            // The "more" screen is built straight from an intent with the teacher's id and name,
            // without going through the profile.
            TeacherDetailMoreActivity screen = Robolectric.buildActivity(TeacherDetailMoreActivity.class,
                    new Intent().putExtra("teacherId", "11").putExtra("teacherName", "王老师 Wang")).setup().get();
            app.idle(1000);
            SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
            ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = network.getActiveNetworkInfo();
            // While the network is cleared, the first load-more must send no request. Once it is
            // back, the next one asks for page 2.
            Shadows.shadowOf(network).setActiveNetworkInfo(null);
            screen.onLoadMore(refresh);
            Shadows.shadowOf(network).setActiveNetworkInfo(online);
            screen.onLoadMore(refresh);
            app.idle(1000);
            // "1" is the first load. Exactly one "2" shows that the offline attempt neither sent a
            // request nor moved the page forward.
            assertEquals(Arrays.asList("1", "2"), pages);
        } finally {
            Backend.start().route("/teacher/courses", courses);
        }
    }

    @Test
    public void freeCourseListLoadingMoreAfterAFailedLoadMoreAsksForTheSamePage() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        BackendServer.Route frees = Backend.route("/product/frees");
        Backend.start().route("/product/frees", r -> {
            pages.add(r.get("pageNum"));
            // The second request, the first load-more for page 2, throws once. A retried load-more
            // must ask for page 2 again, giving "1", "2", "2".
            if (pages.size() == 2) {
                throw new IllegalStateException("the second page fails once");
            }
            return frees.handle(r);
        });
        try {
            app = startApp();
            app.step("scroll:home_page_recyclerView=4");
            app.step("tap:home_page_hot_common_more_tv");
            app.idle(1000);
            assertScreen(app, "CourseListActivity");
            SmartRefreshLayout refresh = (SmartRefreshLayout) app.find("course_list_page_refreshLayout");
            Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            loadMore.setAccessible(true);
            ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
            app.idle(1000);
            ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
            app.idle(1000);
            assertEquals(Arrays.asList("1", "2", "2"), pages);
        } finally {
            Backend.start().route("/product/frees", frees);
        }
    }

    @Test
    public void aTeacherListTheServerFailsShowsTheError() throws Exception {
        BackendServer.Route teachers = Backend.route("/teacher/list");
        // the list fails after the filter conditions came (whose answer hides the screen's error view)
        Backend.start().route("/teacher/list", r -> {
            try {
                // The delay lets the filter conditions answer before the list fails, as the
                // comment above the route requires.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            throw new IllegalStateException("the teacher list fails");
        });
        try {
            app = startApp();
            app.step("tap:home_holder_icon_teacher_tv");
            app.idle(800);
            assertScreen(app, "TeacherListActivity");
            // The screen is expected to show the status text of the failed request.
            assertShows(app, "HTTP 500");
        } finally {
            Backend.start().route("/teacher/list", teachers);
        }
    }

    /**
     * True only if some entry under the tag has exactly this message. With no entries for the tag,
     * the result is false.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
