package com.obdera.ruidalawmaster.shopping_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Shop tab without logging in: banner, filter, the live / book / face-to-face lists and a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseTest {

    private AppDriver app;

    @Before
    public void setUp() {
        Backend.start();
        ShopSteps.forgetEarlierLogin();
        app = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        app.step("tab:1");
        app.idle(1500);
    }

    @Test
    public void shopTabShowsBannerLiveCoursesAndFilter() {
        assertTrue(app.find("shopping_home_banner_ll") != null);
        List<String> list = ShopSteps.textsIn(app, "shopping_home_view_page");
        assertTrue(list.toString(), list.contains("2027法考民法直播全程班"));
        assertTrue(list.toString(), list.contains("￥1280.00"));
        assertTrue(list.toString(), list.contains("356人报名"));

        app.step("tap:course_list_page_filter_tv");
        app.idle(800);
        List<String> filter = ShopSteps.popupTexts();
        assertTrue(filter.toString(), filter.contains("价格从低到高"));
        assertTrue(filter.toString(), filter.contains("销量"));
        assertTrue(filter.toString(), filter.contains("确定"));
    }

    @Test
    public void bookAndFaceToFaceTabsListTheirProducts() {
        ShopSteps.pickTab(app, 1);
        app.idle(1500);
        List<String> books = ShopSteps.textsIn(app, "shopping_home_view_page");
        assertTrue(books.toString(), books.contains("民法教材精编"));
        assertTrue(books.toString(), books.contains("2310人购买"));

        ShopSteps.pickTab(app, 2);
        app.idle(1500);
        List<String> faces = ShopSteps.textsIn(app, "shopping_home_view_page");
        assertTrue(faces.toString(), faces.contains("北京面授集训营"));
        assertTrue(faces.toString(), faces.contains("￥4800.00"));
    }

    @Test
    public void productDetailShowsPriceTrialLessonsTeachersAndRecommendations() {
        ShopSteps.tapItemIn(app, "shopping_home_view_page", "2027法考民法直播全程班");
        app.idle(2000);
        assertEquals("ProductDetailActivity", app.current().getClass().getSimpleName());
        String screen = app.describe();
        assertTrue(screen, screen.contains("2027法考民法直播全程班"));
        assertTrue(screen, screen.contains("1280.00"));
        assertTrue(screen, screen.contains("1.1 物权的概念（试听）"));
        assertTrue(screen, screen.contains("王老师 Wang"));
        assertTrue(screen, screen.contains("加入购物车"));
        assertTrue(screen, screen.contains("立即购买"));
    }
}
