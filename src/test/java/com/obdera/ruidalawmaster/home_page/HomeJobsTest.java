package com.obdera.ruidalawmaster.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/**
 * The jobs of the Home tab, each followed from the app's start: the home sections and the jump to the Shop tab, the
 * free course list, exam-prep groups, news, teachers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    private AppDriver app;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void startApp() {
        app = AppDriver.launch().idle(1500);
        Accounts.toMainScreen(app);
        assertScreen("MainActivity");
    }

    @Test
    public void homeShowsItsSectionsAndTheHotCourseMoreJumpsToTheShopTab() {
        startApp();
        assertShows("搜索课程、图书、老师、资讯", "备考群", "师资团队", "法硕资讯", "法律法规", "直播活动", "民法总则直播答疑");
        scrollHome(4);
        assertShows("热门直播课", "2027法考刑法直播冲刺班", "公开课", "民法精讲公开课");
        ViewPager2 tabs = first(app.current().getWindow().getDecorView(), ViewPager2.class);
        assertEquals(0, tabs.getCurrentItem());
        View hotCourse = app.find("热门直播课");
        View more = ((ViewGroup) hotCourse.getParent()).findViewById(
                hotCourse.getResources().getIdentifier("home_page_hot_course_more_tv", "id", hotCourse.getContext().getPackageName()));
        more.performClick();
        app.idle(800);
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void freeCourseListFromTheHomeSection() {
        startApp();
        scrollHome(4);
        app.step("tap:home_page_hot_common_more_tv");
        app.idle(1000);
        assertScreen("CourseListActivity");
        assertShows("公开课", "筛选", "民法精讲公开课", "刑法入门公开课", "1520人学习");
    }

    @Test
    public void examPrepGroups() {
        startApp();
        app.step("tap:home_holder_icon_exam_prepare_tv");
        app.idle(800);
        assertScreen("KaoYanGroupListActivity");
        assertShows("添加老师微信，加入备考群", "2027法考民法备考群", "356人已加入", "在职考生交流群");
    }

    @Test
    public void newsListAndArticle() {
        startApp();
        app.step("tap:home_holder_icon_law_master_news_tv");
        app.idle(800);
        assertScreen("KaoYanNewsListActivity");
        assertShows("法硕资讯", "主观题考试经验分享", "2027年法律职业资格考试报名时间公布（示例）");
        tapItem("主观题考试经验分享");
        assertScreen("KaoYanNewsDetailActivity");
        assertShows("资讯详情");
        WebView article = first(app.current().getWindow().getDecorView(), WebView.class);
        assertNotNull(article);
        assertTrue(Shadows.shadowOf(article).getLastLoadDataWithBaseURL().data.contains("作答时条理清楚最重要"));
    }

    @Test
    public void teachersAndATeachersProfile() {
        startApp();
        app.step("tap:home_holder_icon_teacher_tv");
        app.idle(800);
        assertScreen("TeacherListActivity");
        assertShows("全部老师", "王老师 Wang", "李老师 Li", "张老师 Zhang");
        tapItem("王老师 Wang");
        assertScreen("TeacherDetailActivity");
        assertShows("民法主讲，授课十年", "公开课", "民法精讲公开课", "热门直播课", "北京面授集训营", "民法教材精编");
    }

    private void scrollHome(int position) {
        ((RecyclerView) app.find("home_page_recyclerView")).scrollToPosition(position);
        app.idle(500);
    }

    /** Taps a list row where it shows the given text (the row, not the text, takes the tap). */
    private void tapItem(String text) {
        View v = app.find(text);
        assertNotNull("not shown: " + text + "\n" + app.describe(), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            ViewParent parent = v.getParent();
            if (parent instanceof RecyclerView) {
                break;
            }
            v = (View) parent;
        }
        v.performClick();
        app.idle(1000);
    }

    /** The search key of the soft keyboard. */
    private void search(String field) {
        ((EditText) app.find(field)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idle(1000);
    }

    private void assertScreen(String name) {
        assertEquals(app.describe(), name, app.current().getClass().getSimpleName());
    }

    private void assertShows(String... texts) {
        String screen = app.describe();
        for (String t : texts) {
            assertTrue("not shown: " + t + "\n" + screen, screen.contains(t));
        }
    }

    private static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = first(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
