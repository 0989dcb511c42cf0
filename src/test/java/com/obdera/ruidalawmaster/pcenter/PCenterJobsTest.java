/*
 * Drives the promotion centre end to end under Robolectric. Each test logs in through Accounts,
 * moves through screens with an AppDriver by tapping view ids or texts, and checks what is shown,
 * what the backend store holds, or how many requests reach a route. setUp starts the backend
 * before every test. Several tests swap a backend route for a wrapper that fails the first call
 * and hands later calls to the saved route, and each puts the saved route back in a finally block
 * so a failed assertion cannot leave the wrapper installed. Reflection reaches AppDriver's screen
 * stack and LRecyclerView's load-more listener to imitate a device rotation and a scroll to the
 * list's end.
 */
package com.obdera.ruidalawmaster.pcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.netlib.model.CommonCallBack;
import com.obdera.ruidalawmaster.pcenter.fragment.MyCustomersFragment;
import com.obdera.ruidalawmaster.pcenter.model.PCenterDataModel;
import com.obdera.ruidalawmaster.pcenter.model.api.DistributePolicies;
import com.obdera.ruidalawmaster.pcenter.model.entity.StarMarkEvent;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import backend.Store;

/** The promotion centre of a sales staff member (13800000002, team 501). */
@RunWith(RobolectricTestRunner.class)
public class PCenterJobsTest {

    @Before
    public void setUp() {
        // Runs before any login, so every request the app makes during the test has a server to
        // answer it.
        Backend.start();
    }

    private static String screen(AppDriver app) {
        // Screens are identified only by the simple class name of the activity AppDriver reports
        // as current, so two activities with the same simple name would pass for each other.
        return app.current().getClass().getSimpleName();
    }

    private static AppDriver openCentre() {
        // Logs in with the sales account; the waits let the login result settle and then let the
        // newly started activity finish its first layout before its class is checked.
        AppDriver app = Accounts.login("13800000002");
        app.idle(1100);
        app.step("tap:mine_fragment_promotion_center_rl");
        app.idle(1500);
        // app.describe() is the failure message here and in the other assertions, so a failing
        // test prints the screen it actually reached.
        assertEquals(app.describe(), "PCenterActivity", screen(app));
        return app;
    }

    private static void go(AppDriver app, String tap, String expectedScreen) {
        // The wait before the tap lets the previous screen finish its pending work, so the tap
        // does not land on a view that is still loading.
        app.idle(1100);
        app.step("tap:" + tap);
        app.idle(1500);
        // Prints the screen description so the test log shows each screen reached, even when the
        // assertion passes.
        System.out.println(app.describe());
        assertEquals(app.describe(), expectedScreen, screen(app));
    }

    @Test
    public void dashboardShowsMyCommissionAndCustomers() {
        AppDriver app = openCentre();
        // The amounts are matched as exact texts, so a change in decimal formatting or in the
        // label prefix fails this test.
        assertNotNull(app.describe(), app.find("233.90"));
        assertNotNull(app.describe(), app.find("待发放金额(元)：105.90"));
    }

    @Test
    public void theHeaderShowsMyNickAndRealName() {
        AppDriver app = openCentre();
        assertNotNull(app.describe(), app.find("王老师（王敏）"));
    }

    @Test
    public void theSalesCardShowsMyQrCode() {
        AppDriver app = openCentre();
        go(app, "pcenter_worker_info_edit_iv", "EditSaleInfoActivity");
        assertEquals(View.VISIBLE, app.find("pcenter_edit_sale_info_qrcode_iv").getVisibility());
    }

    private static boolean picturePickerShown(AppDriver app) {
        // The picker counts as open only while a fragment tagged "pic" is attached to the current
        // activity's support fragment manager.
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("pic") != null;
    }

    @Test
    public void theQrPicturePickerOpensOnceCameraAndStorageAreAllowed() {
        AppDriver app = openCentre();
        go(app, "pcenter_worker_info_edit_iv", "EditSaleInfoActivity");
        app.step("tap:pcenter_edit_sale_info_qrcode_rl");
        // Right after the tap, the permission tip must be on screen while the request is still
        // pending.
        assertNotNull(app.describe(), app.find("申请相机和存储权限"));
        // Granting both permissions in one step must remove the tip, open the picker and show no
        // toast about missing storage permission.
        app.step("grant:CAMERA,WRITE_EXTERNAL_STORAGE");
        assertTrue(app.describe(), picturePickerShown(app));
        assertNull(app.describe(), app.find("申请相机和存储权限"));
        assertNotEquals("未获得存储权限，无法选择图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCameraIsToldAndTheQrRowAsksAgain() {
        AppDriver app = openCentre();
        go(app, "pcenter_worker_info_edit_iv", "EditSaleInfoActivity");
        app.step("tap:pcenter_edit_sale_info_qrcode_rl");
        // The pending request is kept so that the second tap can be shown to issue a new request
        // rather than leave the old one in place.
        ShadowActivity.PermissionsRequest first = Shadows.shadowOf(app.current()).getLastRequestedPermission();
        app.step("grant:WRITE_EXTERNAL_STORAGE");
        // Granting only storage must produce the camera toast, because camera was left ungranted.
        assertEquals("未获得相机权限，无法拍照", ShadowToast.getTextOfLatestToast());
        assertNull(app.describe(), app.find("申请相机和存储权限"));
        // the album, which storage allows, is offered; the user closes it and taps the row again: asked again, with the tip
        assertTrue(app.describe(), picturePickerShown(app));
        app.step("tap:edit_sale_info_album_cancel_tv");
        assertTrue(app.describe(), !picturePickerShown(app));
        app.step("tap:pcenter_edit_sale_info_qrcode_rl");
        assertNotNull(app.describe(), app.find("申请相机和存储权限"));
        ShadowActivity.PermissionsRequest second = Shadows.shadowOf(app.current()).getLastRequestedPermission();
        // Reference comparison: a different PermissionsRequest object shows the second tap made a
        // fresh request.
        assertTrue(app.describe(), second != first);
        app.step("grant:CAMERA");
        assertTrue(app.describe(), picturePickerShown(app));
    }

    /** The name of the template the list shows at the position. */
    private static String rowName(RecyclerView list, int position) {
        // findViewByPosition returns null for a position that is not laid out, so the assertion
        // fails with a clear message instead of a NullPointerException on the next line.
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        return ((TextView) row.findViewById(com.obdera.ruidalawmaster.R.id.pcenter_list_module_name_tv)).getText().toString();
    }

    private static void touch(RecyclerView list, long down, int action, float x, float y) {
        // All events of one gesture share the same down time; the event is taken from the
        // MotionEvent pool and recycled once the list has handled it.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Adds a template from the given button: its page opens, and back leads to the centre again. */
    private static void addTemplateAndComeBack(AppDriver app, String button, String name) {
        // Each step runs in order: open the name sheet, type the name, confirm; the app is
        // expected to open the new template's detail page and then return to the centre after
        // leave().
        app.step("tap:" + button);
        app.step("type:edit_sale_module_name_et=" + name);
        app.step("tap:edit_sale_module_finish_tv");
        app.idle(1500);
        assertEquals(app.describe(), "ModuleDetailActivity", screen(app));
        app.leave();
        app.idle(1500);
        assertEquals(app.describe(), "PCenterActivity", screen(app));
    }

    @Test
    public void dragTheFirstTemplateBelowTheSecond() {
        AppDriver app = openCentre();
        // a third template, so that the dragged row stays inside the list (at its edge the list scrolls on every frame)
        addTemplateAndComeBack(app, "pcenter_add_module_tv", "真题精讲");
        RecyclerView list = (RecyclerView) app.find("p_center_module_list");
        assertNotNull(app.describe(), list);
        // At least three rows are required so the two rows compared below are both laid out and
        // the drag has room below them.
        assertTrue(app.describe(), list.getAdapter().getItemCount() >= 3);
        String first = rowName(list, 0);
        String second = rowName(list, 1);
        View row = list.getLayoutManager().findViewByPosition(0);
        // The press point is the centre of the first row in the list's own coordinates, since the
        // events go straight to the list.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // press and hold the first row, move the finger down one and a half rows, lift it
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // The finger rests for a second before moving, long enough for a long press to start the
        // drag.
        app.idle(1000);
        // Six moves of a quarter row each add up to one and a half rows; with a 200-pixel row each
        // step is 50 pixels and the finger is lifted 300 pixels below the row's centre.
        float step = row.getHeight() / 4f;
        for (int i = 1; i <= 6; i++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x, y + i * step);
            app.idle(100);
        }
        touch(list, down, MotionEvent.ACTION_UP, x, y + 6 * step);
        app.idle(1500);
        assertEquals(second, rowName(list, 0));
        assertEquals(first, rowName(list, 1));
        // The store rows of distributor 10002 must show the reorder too: the moved-up template
        // gets a lower sort value than the one it passed.
        assertTrue("the stand-in keeps the new order",
                template("10002", second).getIntValue("sort") < template("10002", first).getIntValue("sort"));
    }

    @Test
    public void aPullToRefreshOfflineEnds() {
        AppDriver app = openCentre();
        SmartRefreshLayout refresh = (SmartRefreshLayout) app.find("p_center_smartRefreshLayout");
        // Clearing the active network info makes the app see no connection before the refresh
        // starts.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        refresh.autoRefresh();
        app.idle(2000);
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        // The refresh must end on its own, with the no-network toast, rather than stay in a
        // refreshing state.
        assertEquals(app.describe(), RefreshState.None, refresh.getState());
    }

    /** The device turns: the system recreates the top screen from its saved state. */
    @SuppressWarnings("unchecked")
    private static void rotate(AppDriver app) throws Exception {
        // AppDriver keeps its screens in a private field named stack, a list of
        // ActivityControllers with the top screen last.
        Field stack = AppDriver.class.getDeclaredField("stack");
        stack.setAccessible(true);
        List<ActivityController<?>> screens = (List<ActivityController<?>>) stack.get(app);
        // recreate() takes the top activity through save, destroy and rebuild from the saved
        // state, as a configuration change would.
        screens.get(screens.size() - 1).recreate();
        app.idle(1000);
    }

    @Test
    public void theAddModuleSheetOpenAsTheDeviceTurnsDoesNotCrash() throws Exception {
        AppDriver app = openCentre();
        // The add-module sheet is open when the rotation happens; afterwards the centre must still
        // be on top, and a fresh sheet must save a template to the store.
        app.step("tap:pcenter_add_module_tv");
        rotate(app);
        assertEquals(app.describe(), "PCenterActivity", screen(app));
        app.step("tap:pcenter_add_module_tv");
        app.step("type:edit_sale_module_name_et=考前押题");
        app.step("tap:edit_sale_module_finish_tv");
        app.idle(1500);
        assertNotNull(app.describe(), template("10002", "考前押题"));
    }

    @Test
    public void theNameSheetOpenAsTheDeviceTurnsDropsNoName() throws Exception {
        // Uses the second sales account, distributor 10003, so the name change does not touch the
        // main account used by most tests.
        AppDriver app = Accounts.login("13800000003");
        go(app, "mine_fragment_promotion_center_rl", "PCenterActivity");
        go(app, "pcenter_worker_info_edit_iv", "EditSaleInfoActivity");
        app.step("tap:pcenter_edit_sale_info_name_rl");
        rotate(app);
        // the sheet could no longer hand on the name: it is closed, and opened again it saves it
        assertNull(app.describe(), app.find("edit_sale_name_et"));
        app.step("tap:pcenter_edit_sale_info_name_rl");
        app.step("type:edit_sale_name_et=陈老师");
        app.step("tap:edit_sale_name_finish_tv");
        app.idle(1500);
        // Reads the distributor row that the name sheet writes to.
        JSONObject me = store().find("dist_distributors", "distributorID", "10003");
        assertEquals("陈老师", me.getString("name"));
        // Puts back the name that other tests of this class expect to find on this distributor's
        // row.
        me.put("name", "陈助教");
    }

    @Test
    public void aProductRefreshTheServerRefusesEndsAndTheNextAsksAgain() throws Exception {
        AppDriver app = openCentre();
        go(app, "pcenter_product_list_ll", "PopularizeProductsActivity");
        LRecyclerView list = (LRecyclerView) app.find("popularize_products_fragment_list_rv");
        String path = "/distribute/promote/product/page";
        // Keeps the normal handler so the wrapper can hand on to it and the finally block can put
        // it back.
        BackendServer.Route page = Backend.route(path);
        AtomicInteger asked = new AtomicInteger();
        Backend.start().route(path, r -> {
            // Only the first call is refused, with an API error carrying code 0; later calls get
            // the normal page.
            if (asked.incrementAndGet() == 1) {
                throw new BackendServer.ApiError(0, "系统繁忙，请稍后再试");
            }
            return page.handle(r);
        });
        try {
            list.refresh();
            app.idle(1000);
            list.refresh();
            app.idle(1000);
        } finally {
            Backend.start().route(path, page);
        }
        // Two requests show the second refresh was sent, so the refused first one did not leave
        // the list stuck in its refreshing state.
        assertEquals(app.describe(), 2, asked.get());
    }

    /** The list of the customers tab of the given type ("0" all, "1" starred) on the open MyCustomersActivity. */
    private static LRecyclerView customerList(AppDriver app, String type) {
        // The customers screen holds one MyCustomersFragment per tab, told apart by the
        // customerType argument; the first that matches is used.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCustomersFragment && type.equals(f.getArguments().getString("customerType"))) {
                return f.getView().findViewById(com.obdera.ruidalawmaster.R.id.my_customers_rv);
            }
        }
        // No tab of that type means the screen is not the one expected, so the test fails with the
        // screen description.
        throw new AssertionError(app.describe());
    }

    /** The list asks for its next page, as when scrolled to its end. */
    private static void loadMore(LRecyclerView list) throws Exception {
        // mLoadMoreListener is the library's private field; calling it directly triggers the
        // next-page request without any scrolling.
        Field listener = LRecyclerView.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(list)).onLoadMore();
    }

    @Test
    public void aCustomerPageThatFailedToLoadIsAskedForAgain() throws Exception {
        AppDriver app = openCentre();
        go(app, "pcenter_customer_number_tv", "MyCustomersActivity");
        LRecyclerView list = customerList(app, "0");
        String path = "/distribute/distributor/customer";
        BackendServer.Route customers = Backend.route(path);
        List<String> asked = new ArrayList<>();
        Backend.start().route(path, r -> {
            // Each request's pageIndex is recorded before the first one is failed by throwing from
            // the handler.
            asked.add(r.get("pageIndex"));
            if (asked.size() == 1) {
                throw new RuntimeException("down");
            }
            return customers.handle(r);
        });
        try {
            loadMore(list);
            app.idle(1000);
            loadMore(list);
            app.idle(1000);
        } finally {
            Backend.start().route(path, customers);
        }
        // Page one is already loaded, so both requests must ask for page 2: the failed page is
        // asked for again rather than skipped.
        assertEquals(Arrays.asList("2", "2"), asked);
    }

    @Test
    public void aCustomerRefreshWhoseReplyCannotBeReadEndsAndTheNextAsksAgain() throws Exception {
        AppDriver app = openCentre();
        go(app, "pcenter_customer_number_tv", "MyCustomersActivity");
        LRecyclerView list = customerList(app, "0");
        String path = "/distribute/distributor/customer";
        BackendServer.Route customers = Backend.route(path);
        AtomicInteger asked = new AtomicInteger();
        Backend.start().route(path, r -> {
            if (asked.incrementAndGet() == 1) {
                // The first reply is an HTML body that cannot be read as the expected JSON; the
                // second is the normal reply.
                return new BackendServer.Raw("text/html", "<html>502</html>".getBytes());
            }
            return customers.handle(r);
        });
        try {
            list.refresh();
            app.idle(1000);
            list.refresh();
            app.idle(1000);
        } finally {
            Backend.start().route(path, customers);
        }
        // Two requests mean the unreadable reply ended the first refresh and the second refresh
        // still went out.
        assertEquals(app.describe(), 2, asked.get());
    }

    @Test
    public void aStarMarkAfterALoadMoreReloadsTheStarredFromTheFirstPage() throws Exception {
        AppDriver app = openCentre();
        go(app, "pcenter_customer_number_tv", "MyCustomersActivity");
        // Loads a second page of the starred tab first, so the list is past page one when the star
        // event arrives.
        loadMore(customerList(app, "1"));
        app.idle(1000);
        String path = "/distribute/distributor/customer";
        BackendServer.Route customers = Backend.route(path);
        List<String> asked = new ArrayList<>();
        Backend.start().route(path, r -> {
            asked.add(r.get("pageIndex"));
            return customers.handle(r);
        });
        try {
            // Posts the event under the tag the customer lists subscribe with, as a star toggle
            // elsewhere would.
            EventBus.getDefault().post(new StarMarkEvent(), "tag_star_mark_customer");
            app.idle(1000);
        } finally {
            Backend.start().route(path, customers);
        }
        // Exactly one request, for page 1: the starred list starts again from its first page
        // instead of continuing from page 3.
        assertEquals(Collections.singletonList("1"), asked);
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
        // a customer's row is as wide as its list (a row as wide as its icons breaks its texts after each character)
        View row = app.find("林晓-法考");
        // Climbs from the text's view to the child view the RecyclerView holds, which is the row's
        // root.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The row must have a width of at least nine tenths of the list's width; in integer
        // arithmetic a 1080-pixel list needs a row of at least 972 pixels.
        assertTrue(app.describe(), row.getWidth() > 0 && row.getWidth() >= ((View) row.getParent()).getWidth() * 9 / 10);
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

    @Test
    public void aPerformancePageWhoseReplyCannotBeReadIsAskedForAgain() throws Exception {
        AppDriver app = openCentre();
        go(app, "pcenter_money_number_tv", "PerformanceStatisticsActivity");
        LRecyclerView list = (LRecyclerView) app.find("performance_statistics_rv");
        String path = "/distribute/distribute/order";
        BackendServer.Route orders = Backend.route(path);
        List<String> asked = new ArrayList<>();
        Backend.start().route(path, r -> {
            asked.add(r.get("pageIndex"));
            if (asked.size() == 1) {
                // As with the customers list, the first reply is unreadable HTML and is expected
                // to be asked for again with the same pageIndex.
                return new BackendServer.Raw("text/html", "<html>502</html>".getBytes());
            }
            return orders.handle(r);
        });
        try {
            loadMore(list);
            app.idle(1000);
            loadMore(list);
            app.idle(1000);
        } finally {
            Backend.start().route(path, orders);
        }
        // Both recorded requests must be for page 2, so the failed page is not counted as loaded.
        assertEquals(Arrays.asList("2", "2"), asked);
    }

    private static Store store() {
        // Reaches the store of the running backend that the app's requests read and write.
        return Backend.start().store();
    }

    /** Taps the view with the given id inside the list row that shows the text. */
    private static JSONObject template(String distributorID, String name) {
        // Filters dist_templates to the distributor's rows and returns the first whose name
        // matches, or null when there is none; tests read null as deleted or never created.
        for (JSONObject t : store().rows("dist_templates", t -> distributorID.equals(t.getString("distributorID")))) {
            if (name.equals(t.getString("name"))) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void addATemplateOpensIt() {
        AppDriver app = openCentre();
        app.step("tap:pcenter_add_module_tv");
        app.step("type:edit_sale_module_name_et=冲刺专题");
        app.step("tap:edit_sale_module_finish_tv");
        app.idle(1500);
        // The template must exist in the store and the app must have moved on to its detail page.
        assertNotNull(app.describe(), template("10002", "冲刺专题"));
        assertEquals(app.describe(), "ModuleDetailActivity", screen(app));
    }

    @Test
    public void theMemberTemplatePoliciesAddAndDeleteATemplate() {
        AppDriver app = openCentre();
        // The callback does nothing; the test checks the effect in the store instead of the reply.
        CommonCallBack<String> ignored = new CommonCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }
        };
        // Calls the data model directly with the add and delete policies, skipping the screens, so
        // only the request building and the backend are tested.
        PCenterDataModel.getInstance().getData(DistributePolicies.addTemplatePolicy(PrefsFacade.getAccount(), "真题精讲", ""), ignored);
        app.idle(1000);
        JSONObject added = template("10002", "真题精讲");
        assertNotNull(app.describe(), added);
        // Deletes by the templateID the backend gave the new row, then expects no row with that
        // name to remain.
        PCenterDataModel.getInstance().getData(DistributePolicies.deleteTemplatePolicy(PrefsFacade.getAccount(), added.getString("templateID")), ignored);
        app.idle(1000);
        assertNull(template("10002", "真题精讲"));
    }

    @Test
    public void renameATemplate() {
        AppDriver app = openCentre();
        // tapInRow taps the edit view inside the row showing that template name; template 202 is
        // the row expected to change.
        app.tapInRow("备考图书", "pcenter_list_module_edit_tv");
        app.idle(700);
        app.step("type:edit_sale_module_name_et=图书精选");
        app.step("tap:edit_sale_module_finish_tv");
        app.idle(1500);
        assertEquals("图书精选", store().find("dist_templates", "templateID", "202").getString("name"));
        assertNotNull(app.describe(), app.find("图书精选"));
    }

    @Test
    public void deleteATemplate() {
        AppDriver app = Accounts.login("13800000003");
        go(app, "mine_fragment_promotion_center_rl", "PCenterActivity");
        app.tapInRow("面授集训", "pcenter_list_module_delete_tv");
        app.idle(700);
        // The confirmation dialog's button is tapped by its text.
        app.step("tap:确认");
        app.idle(1000);
        assertNull(template("10003", "面授集训"));
    }

    @Test
    public void addAProductToATemplate() {
        AppDriver app = openCentre();
        // A row: step opens a list row by the text it shows.
        app.step("row:法考直播课");
        app.idle(1500);
        assertEquals(app.describe(), "ModuleDetailActivity", screen(app));
        go(app, "pcenter_module_detail_bottom_add_product_ll", "PopularizeProductsActivity");
        app.step("row:法条口袋书");
        app.idle(1500);
        System.out.println(app.describe());
        boolean added = false;
        // ORs over every product row of template 201, so the check passes if any row links product
        // 38.
        for (JSONObject p : store().rows("dist_template_products", p -> "201".equals(p.getString("templateID")))) {
            added |= "38".equals(p.getString("distributeProductID"));
        }
        assertTrue(app.describe(), added);
    }

    @Test
    public void renameAndStarACustomer() {
        AppDriver app = openCentre();
        go(app, "pcenter_customer_number_tv", "MyCustomersActivity");
        app.step("row:林晓-法考");
        app.idle(1500);
        assertEquals(app.describe(), "MyCustomerDetailActivity", screen(app));
        // The star state is read before the tap, so the test holds whichever value the data starts
        // with and expects it flipped.
        boolean stared = store().find("dist_customers", "uid", "1001").getBooleanValue("stared");
        app.step("tap:pcenter_my_customer_detail_star_tv");
        app.idle(1000);
        // an empty remark is refused, in the app's language
        app.step("tap:pcenter_my_customer_detail_edit_name_ll");
        // Typing an empty remark must be refused with the length-rule toast and leave the stored
        // nick unchanged.
        app.step("type:edit_sale_name_et=");
        app.step("tap:edit_sale_name_finish_tv");
        app.idle(1500);
        assertEquals(app.describe(), "备注名须为1-20个字符", ShadowToast.getTextOfLatestToast());
        assertEquals("林晓-法考", store().find("dist_customers", "uid", "1001").getString("nick"));
        app.step("tap:pcenter_my_customer_detail_edit_name_ll");
        app.step("type:edit_sale_name_et=林晓同学");
        app.step("tap:edit_sale_name_finish_tv");
        app.idle(1500);
        JSONObject customer = store().find("dist_customers", "uid", "1001");
        assertEquals("林晓同学", customer.getString("nick"));
        assertEquals(!stared, customer.getBooleanValue("stared"));
        assertNotNull(app.describe(), app.find("林晓同学"));
    }

    @Test
    public void myTeamAndAMember() {
        AppDriver app = openCentre();
        // The role label shown on the dashboard for this account.
        assertNotNull(app.describe(), app.find("团队负责人"));
        go(app, "pcenter_mine_team_ll", "MyTeamActivity");
        assertNotNull(app.describe(), app.find("华东推广一组"));
        app.step("row:陈助教");
        app.idle(1500);
        assertEquals(app.describe(), "MyTeamMemberDetailActivity", screen(app));
        assertNotNull(app.describe(), app.find("陈助教(13800000003)"));
        assertNotNull(app.describe(), app.find("普通分销员"));
        // Returns to the team list so the second member can be opened from it.
        app.step("back");
        app.idle(1100);
        app.step("row:王老师");
        app.idle(1500);
        assertNotNull(app.describe(), app.find("王老师(13800000002)"));
        assertNotNull(app.describe(), app.find("团队负责人"));
    }

    @Test
    public void aTemplateWithoutANameIsRefusedByTheNameRule() {
        AppDriver app = openCentre();
        app.step("tap:pcenter_add_module_tv");
        // Confirming without typing anything leaves the name empty, so the name-rule message must
        // appear.
        app.step("tap:edit_sale_module_finish_tv");
        app.idle(1500);
        assertNotNull(app.describe(), app.find("模块名称须为1-12个字符"));
    }

    @Test
    public void theSalesCardKeepsItsNameOnAQrCodeUploadAndItsQrCodeOnANameChange() throws Exception {
        AppDriver app = Accounts.login("13800000003");
        go(app, "mine_fragment_promotion_center_rl", "PCenterActivity");
        go(app, "pcenter_worker_info_edit_iv", "EditSaleInfoActivity");
        JSONObject me = store().find("dist_distributors", "distributorID", "10003");
        // a QR code picked from the gallery (compressed, as the app asks) is uploaded and stored
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qrcode10003.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 16 by 16 PNG into the cache directory as the picked picture.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        // The media is marked as compressed with the same file as its compressed path, so the
        // upload reads that path.
        media.setCompressed(true);
        media.setCompressPath(picture.getAbsolutePath());
        // Delivers the picker's result intent to the current activity as if the picker had
        // returned under request code 188.
        Shadows.shadowOf(app.current()).callOnActivityResult(188, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        app.idle(2500);
        String qrcode = me.getString("qrcode");
        // After the upload the stored QR code must be an http address and the name must be
        // unchanged.
        assertTrue(me.toJSONString(), qrcode.startsWith("http"));
        assertEquals("陈助教", me.getString("name"));
        // Two renames in turn, ending on the name the row started with; after each, the stored QR
        // code must still be the uploaded one.
        for (String name : new String[]{"陈老师", "陈助教"}) {
            app.step("tap:pcenter_edit_sale_info_name_rl");
            app.step("type:edit_sale_name_et=" + name);
            app.step("tap:edit_sale_name_finish_tv");
            app.idle(1500);
            assertEquals(name, me.getString("name"));
            assertEquals(qrcode, me.getString("qrcode"));
        }
    }

    @Test
    public void shareAProductPoster() {
        AppDriver app = openCentre();
        go(app, "pcenter_product_list_ll", "PopularizeProductsActivity");
        app.step("tap:p_center_goods_share_iv");
        // Sharing needs storage permission; once granted, the picture option must open the poster
        // screen.
        app.step("grant:WRITE_EXTERNAL_STORAGE");
        app.idle(500);
        System.out.println(app.describe());
        app.step("tap:share_dlg_pic_iv");
        app.idle(1500);
        assertEquals(app.describe(), "PosterShareActivity", screen(app));
    }

    @Test
    public void aNewPromoterSeesOneAddModuleBeforeAndAfterTheFirstTemplate() {
        // a promoter of team 501 who has no template yet
        int uid = 1000;
        int id = 10000;
        // Takes the highest uid and distributorID over all users and adds 100, so the new account
        // collides with no row; with a highest uid of 1003 the new uid is 1103.
        for (JSONObject u : store().rows("users", u -> true)) {
            uid = Math.max(uid, u.getIntValue("uid"));
            id = Math.max(id, u.getIntValue("distributorID"));
        }
        uid += 100;
        id += 100;
        // JSONObject(true) keeps keys in insertion order.
        JSONObject user = new JSONObject(true);
        user.put("uid", uid);
        user.put("distributorID", id);
        user.put("teamID", 501);
        user.put("mobile", "13800000009");
        user.put("password", "");
        user.put("nickName", "赵新");
        user.put("realName", "赵新");
        user.put("avatar", "http://api.learnhub.example/static/image?name=avatar_" + uid);
        user.put("qrcode", "");
        user.put("binds", new JSONObject(true));
        user.put("createTime", "2026-02-01 09:00:00");
        // The user row lets the mobile number log in; the distributor row below makes it a
        // promoter of team 501 with no templates.
        store().insert("users", user);
        JSONObject promoter = new JSONObject(true);
        promoter.put("distributorID", id);
        promoter.put("uid", uid);
        promoter.put("teamID", 501);
        promoter.put("role", 1);
        promoter.put("name", "赵新");
        promoter.put("phone", "13800000009");
        promoter.put("avatar", user.getString("avatar"));
        promoter.put("qrcode", "");
        promoter.put("createTime", "2026-02-01 09:00:00");
        store().insert("dist_distributors", promoter);

        AppDriver app = Accounts.login("13800000009");
        go(app, "mine_fragment_promotion_center_rl", "PCenterActivity");
        // Before any template exists only the first-time add button shows; after one is added only
        // the regular add button shows.
        assertEquals(app.describe(), Collections.singletonList("pcenter_first_add_module_ll"), addModuleShown(app));
        addTemplateAndComeBack(app, "pcenter_first_add_module_ll", "入门课程");
        assertNotNull(app.describe(), app.find("入门课程"));
        assertEquals(app.describe(), Collections.singletonList("pcenter_add_module_tv"), addModuleShown(app));
    }

    /** The ids of the dashboard's shown 添加模块 buttons (a button is the clickable view that holds the word). */
    private static List<String> addModuleShown(AppDriver app) {
        List<String> shown = new ArrayList<>();
        // Walks the whole view tree of the current window, from the decor view down.
        collectAddModule(app.current().getWindow().getDecorView(), shown);
        return shown;
    }

    private static void collectAddModule(View v, List<String> shown) {
        // isShown is false if the view or any ancestor is hidden; contentEquals compares the text
        // whatever CharSequence type it is.
        if (v instanceof TextView && v.isShown() && "添加模块".contentEquals(((TextView) v).getText())) {
            View button = v;
            // Climbs to the nearest clickable ancestor, stopping at the root, whose parent is not
            // a View.
            while (!button.isClickable() && button.getParent() instanceof View) {
                button = (View) button.getParent();
            }
            // Records the button's resource entry name, or "?" when the button has no id.
            shown.add(button.getId() == View.NO_ID ? "?" : button.getResources().getResourceEntryName(button.getId()));
        }
        if (v instanceof ViewGroup) {
            // Visits every child, so buttons at any depth are found, in tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectAddModule(((ViewGroup) v).getChildAt(i), shown);
            }
        }
    }
}
