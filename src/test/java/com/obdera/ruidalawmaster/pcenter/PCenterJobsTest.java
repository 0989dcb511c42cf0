package com.obdera.ruidalawmaster.pcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The promotion centre of a sales staff member (13800000002, team 501). */
@RunWith(RobolectricTestRunner.class)
public class PCenterJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    private static AppDriver openCentre() {
        AppDriver app = Accounts.login("13800000002");
        app.idle(1100);
        app.step("tap:mine_fragment_promotion_center_rl");
        app.idle(1500);
        assertEquals(app.describe(), "PCenterActivity", screen(app));
        return app;
    }

    private static void go(AppDriver app, String tap, String expectedScreen) {
        app.idle(1100);
        app.step("tap:" + tap);
        app.idle(1500);
        System.out.println(app.describe());
        assertEquals(app.describe(), expectedScreen, screen(app));
    }

    @Test
    public void dashboardShowsMyCommissionAndCustomers() {
        AppDriver app = openCentre();
        assertNotNull(app.describe(), app.find("233.90"));
        assertNotNull(app.describe(), app.find("待发放金额(元)：105.90"));
    }

    @Test
    public void salesRanking() {
        AppDriver app = openCentre();
        go(app, "pcenter_rank_list_ll", "SaleVolumeRankActivity");
    }

    @Test
    public void productsToPromote() {
        AppDriver app = openCentre();
        go(app, "pcenter_product_list_ll", "PopularizeProductsActivity");
    }

    @Test
    public void myCustomers() {
        AppDriver app = openCentre();
        go(app, "pcenter_customer_number_tv", "MyCustomersActivity");
    }

    @Test
    public void commissionPayouts() {
        AppDriver app = openCentre();
        go(app, "pcenter_wait_for_release_money_tv", "CommissionsDetailActivity");
    }

    @Test
    public void performanceStatistics() {
        AppDriver app = openCentre();
        go(app, "pcenter_money_number_tv", "PerformanceStatisticsActivity");
    }
}
