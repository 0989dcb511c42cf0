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
 * The Home tab's searches (laws, inside a law, global search with its history) and its live events, each followed
 * from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSearchJobsTest {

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
    public void lawStatutesAnArticleAndASearchInsideIt() {
        startApp();
        app.step("tap:home_holder_icon_law_tv");
        app.idle(800);
        assertScreen("LawStatuteActivity");
        assertShows("民法", "刑法", "行政法", "民事基本规则（示例文本）");
        tapItem("民事基本规则（示例文本）");
        assertScreen("LawDetailActivity");
        assertShows("民事基本规则（示例文本）");
        app.step("tap:iv_search");
        app.idle(500);
        assertScreen("LawDetailSearchActivity");
        app.step("type:et_search_law=合同");
        search("et_search_law");
        assertShows("合同");
    }

    @Test
    public void lawSearchFromTheStatutes() {
        startApp();
        app.step("tap:home_holder_icon_law_tv");
        app.idle(800);
        app.step("tap:title_view_right_iv");
        assertScreen("LawSearchActivity");
        app.step("type:et_search_law=合同");
        search("et_search_law");
        assertShows("民事基本规则（示例文本）", "第二节 合同的订立");
    }

    @Test
    public void globalSearchShowsResultsMoreResultsAndKeepsTheHistory() {
        startApp();
        app.step("tap:main_title_bar_search_layout");
        assertScreen("GlobalSearchActivity");
        app.step("type:global_search_edit=民法");
        search("global_search_edit");
        assertShows("课程", "民法精讲公开课", "2027法考民法直播全程班", "图书", "民法教材精编");
        app.step("tap:gs_result_common_more_tv");
        app.idle(800);
        assertScreen("MoreSearchResultActivity");
        assertShows("民法精讲公开课");
        app.step("back");
        app.step("back");
        assertScreen("MainActivity");
        app.step("tap:main_title_bar_search_layout");
        app.idle(500);
        assertScreen("GlobalSearchActivity");
        assertShows("民法");
    }

    @Test
    public void liveEventsAndSigningUpForOne() {
        startApp();
        Accounts.login(app, "13900000411");
        app.step("tab:0");
        app.step("tap:home_page_hot_course_more_tv");
        app.idle(1000);
        assertScreen("MoreLiveActivity");
        assertShows("直播活动", "民法总则直播答疑", "近期预告", "刑法分则重点罪名串讲", "我要报名", "合同编入门（回放）");
        app.step("tap:advance_notice_recycler_item_sign_up_tv");
        app.idle(800);
        assertShows("预约成功，开播前会提醒你", "已报名");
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
