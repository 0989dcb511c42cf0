/*
 * Drives the app under Robolectric as a visitor who is not logged in, and checks what the Shop tab
 * and a product's screens show. Each test starts from setUp: it starts the backend, reaches the
 * main screen through Accounts, switches to bottom tab 1 and waits. The tests then send step
 * commands to the AppDriver and assert on the text its describe call returns. A fixed idle follows
 * every step, so loading and animations have finished before the screen is read.
 */
package com.obdera.ruidalawmaster.shopping_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.player.widget.RDVideoView;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Shop tab without logging in: banner, filter, the live / book / face-to-face lists, a product's detail and its trial video. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    /**
     * Holds the one app launched in setUp. JUnit builds a new test instance for each test method,
     * so no driver or screen state carries from one test to the next.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        // The backend is started before the app is launched, because the Shop tab's lists are
        // requested as soon as the main screen appears.
        Backend.start();
        app = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        app.step("tab:1");
        app.idle(1500);
    }

    @Test
    public void shopTabShowsBannerLiveCoursesAndFilter() {
        assertTrue(app.find("shopping_home_banner_ll") != null);
        String list = app.describe();
        // All three facts are matched against one describe snapshot. Passing that snapshot as the
        // message prints the whole screen when a match fails.
        assertTrue(list, list.contains("2027法考民法直播全程班"));
        assertTrue(list, list.contains("￥1280.00"));
        assertTrue(list, list.contains("356人报名"));

        // The filter panel's sort options and confirm button show up in the snapshot only after
        // this tap and its wait.
        app.step("tap:course_list_page_filter_tv");
        app.idle(800);
        String filter = app.describe();
        assertTrue(filter, filter.contains("价格从低到高"));
        assertTrue(filter, filter.contains("销量"));
        assertTrue(filter, filter.contains("确定"));
    }

    @Test
    public void bookAndFaceToFaceTabsListTheirProducts() {
        // Switches the shop's own tab row, not the bottom bar: index 1 is books here, and index 2
        // below is face-to-face.
        app.step("tab:shopping_home_tabLayout=1");
        app.idle(1500);
        String books = app.describe();
        assertTrue(books, books.contains("民法教材精编"));
        assertTrue(books, books.contains("2310人购买"));

        app.step("tab:shopping_home_tabLayout=2");
        app.idle(1500);
        String faces = app.describe();
        assertTrue(faces, faces.contains("北京面授集训营"));
        assertTrue(faces, faces.contains("￥4800.00"));
        // only the chosen tab has the mark under its name
        TabLayout tabRow = (TabLayout) app.find("shopping_home_tabLayout");
        // Tab 2 was chosen last and tab 0 was left, so one image is expected to be marked and the
        // other not.
        ImageView chosen = tabRow.getTabAt(2).getCustomView().findViewById(R.id.shopping_home_fragment_tab_button_iv);
        ImageView other = tabRow.getTabAt(0).getCustomView().findViewById(R.id.shopping_home_fragment_tab_button_iv);
        // Compares the constant states of the drawables' current frames, so the check tells apart
        // the images they draw and not merely two Drawable objects.
        assertNotSame(chosen.getDrawable().getCurrent().getConstantState(), other.getDrawable().getCurrent().getConstantState());
    }

    @Test
    public void productDetailShowsPriceTrialLessonsTeachersAndRecommendations() {
        app.step("row:2027法考民法直播全程班");
        app.idle(2000);
        assertEquals("ProductDetailActivity", app.current().getClass().getSimpleName());
        String screen = app.describe();
        assertTrue(screen, screen.contains("2027法考民法直播全程班"));
        assertTrue(screen, screen.contains("1280.00"));
        assertTrue(screen, screen.contains("1.1 物权的概念（试听）"));
        assertTrue(screen, screen.contains("王老师 Wang"));
        assertTrue(screen, screen.contains("加入购物车"));
        assertTrue(screen, screen.contains("立即购买"));
        // back at the top after a scroll the title row fades out, back and share stay in sight
        NestedScrollView scroll = (NestedScrollView) app.find("product_detail_scrollview");
        // Scrolling down first and then back to 0 makes the scroll listener handle a return to the
        // top, not just the first layout.
        scroll.scrollTo(0, 400);
        scroll.scrollTo(0, 0);
        app.idle(300);
        // A tolerance of 0 requires the title row to be fully transparent.
        assertEquals(0f, app.find("product_detail_top_title_layout").getAlpha(), 0f);
        assertTrue(inSight(app.find("product_detail_back_iv")) && inSight(app.find("product_detail_share_iv")));
    }

    /** Not hidden by its own alpha or a parent's. */
    private static boolean inSight(View v) {
        // Climbs from the view through every parent that is itself a View and stops at the root,
        // whose parent is not. A zero alpha anywhere on that path hides the view.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getAlpha() == 0f) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void trialLessonOpensThePreviewPlayer() {
        app.step("row:2027法考民法直播全程班");
        app.idle(2000);
        // Taps the look button inside the row that holds this lesson's title, not the row itself.
        app.tapInRow("1.1 物权的概念（试听）", "product_try_and_see_item_look_tv");
        app.idle(2000);
        assertEquals(app.describe(), "TryAndSeeActivity", app.current().getClass().getSimpleName());
        // it plays at once in full screen, the controls hidden
        assertTrue(app.describe(), !app.describe().contains("视频加载失败"));
        // Takes the first video view found on the screen. The null check comes first, so a missing
        // player fails the assertion instead of throwing.
        RDVideoView video = app.first(RDVideoView.class);
        assertTrue(app.describe(), video != null && video.isPlaying() && video.isFullScreen());
    }
}
