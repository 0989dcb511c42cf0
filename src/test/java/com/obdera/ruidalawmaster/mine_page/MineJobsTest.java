/*
 * Robolectric tests that drive the app's Mine tab and the screens behind it through AppDriver,
 * then check what appears on screen, the latest toast and the rows held in the Backend store. Each
 * test starts the backend in setUp and logs in through Accounts with a mobile number. It then
 * moves between screens with go, which taps a view, waits and asserts the simple class name of the
 * top activity. The idle waits let posted work and backend replies finish before assertions read
 * views. Tests that swap a backend route keep the saved route and put it back in a finally block,
 * so a failing step cannot leave the altered handler in place.
 */
package com.obdera.ruidalawmaster.mine_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;
import com.obdera.ruidalawmaster.shopping_page.ShopSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import backend.BackendServer;

/** The Mine tab's jobs for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() {
        // Starts the backend before each test; later calls to Backend.start() are how the tests
        // reach its store and its routes.
        Backend.start();
    }

    private static String screen(AppDriver app) {
        // The simple class name, such as "SettingActivity", is what go and the screen assertions
        // compare against.
        return app.current().getClass().getSimpleName();
    }

    private static void assertShown(AppDriver app, String text) {
        // The failure message carries app.describe(), so a missing text reports what the current
        // screen actually shows.
        assertNotNull("not shown: " + text + "\n" + app.describe(), app.find(text));
    }

    /**
     * Taps the view named by tap and waits a second for the new screen. It fails with the screen
     * description unless the top activity's simple name equals expectedScreen, and it returns the
     * driver for further steps.
     */
    private static AppDriver go(AppDriver app, String tap, String expectedScreen) {
        app.step("tap:" + tap);
        app.idle(1000);
        assertEquals(app.describe(), expectedScreen, screen(app));
        return app;
    }

    @Test
    public void loggedOutTheHeaderInvitesToLogIn() {
        // Reaches the main screen without logging in; the 1500 ms idle lets the launch finish
        // first.
        AppDriver app = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        app.step("tab:4");
        // The expected prompt is read from the app's own string resource, so the check follows
        // whatever text the resource holds.
        String prompt = app.current().getString(R.string.mine_fragment_register_or_login);
        assertEquals(prompt, ((TextView) app.find("mine_fragment_user_name_tv")).getText().toString());
    }

    @Test
    public void editNicknameIsStoredByTheServer() {
        AppDriver app = Accounts.login("13900000301");
        // The Mine tab's name view is captured before leaving it, so the last assertion proves
        // that this same view was updated on return.
        TextView name = (TextView) app.find("mine_fragment_user_name_tv");
        go(app, "mine_fragment_user_info_layout", "PersonalCenterActivity");
        go(app, "mine_personal_center_nickname_rl", "EditNickNameActivity");
        app.step("type:et_edit_nick=法考冲刺");
        app.step("tap:tv_edit_nick_finish");
        app.idle(1500);
        // The nickname is checked in the server's users row, found by mobile, and not only on
        // screen.
        assertEquals("法考冲刺", Backend.start().store().find("users", "mobile", "13900000301").getString("nickName"));
        assertEquals("法考冲刺", name.getText().toString());
    }

    @Test
    public void myAddressesAreListed() {
        AppDriver app = Accounts.login("13800000001");
        go(app, "mine_my_address_layout", "MyReceiverAddressActivity");
        assertShown(app, "林晓");
        assertShown(app, "北京市北京市海淀区学院路20号3号楼502");
    }

    @Test
    public void readingAMessageLowersTheUnreadCount() {
        // a new user: both messages to everybody are unread
        AppDriver app = Accounts.login("13900000611");
        // A fresh user starts with unread messages, so the red dot next to the title bar is
        // visible.
        assertEquals(android.view.View.VISIBLE, app.find("main_title_bar_right_scan_red_point_iv").getVisibility());
        go(app, "main_title_bar_left_tv", "MessageCenterActivity");
        assertShown(app, "系统升级通知");
        TextView count = (TextView) app.find("message_center_sys_message_count_tv");
        assertEquals("2", count.getText().toString());

        // Opening one message marks it read; the count view captured above is read again and must
        // drop from 2 to 1.
        app.step("row:系统升级通知");
        app.idle(1000);
        assertEquals("1", count.getText().toString());

        // read all: no unread count is left
        app.step("tap:message_center_sys_message_read_all_tv");
        app.idle(1000);
        // Once every message is read, the count view is no longer found at all, so find returns
        // null.
        assertNull(app.describe(), app.find("message_center_sys_message_count_tv"));
    }

    @Test
    public void feedbackSentOfflineIsToldAndFreesTheScreen() {
        AppDriver app = Accounts.login("13900000613");
        go(app, "mine_fragment_my_feedback_rl", "AdviceAndHelpActivity");
        go(app, "feed_back_and_feedback_layout", "AdviceEditActivity");
        app.step("type:et_feedback_content=希望错题本可以按章节导出。");
        app.step("type:et_feedback_phone=13900000613");
        // Clearing the active network info makes the device appear offline just before the submit.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.step("tap:tv_submit_advice");
        app.idle(1000);
        assertEquals("提交失败，请稍后再试~", ShadowToast.getTextOfLatestToast());
        ProgressBar loading = app.first(ProgressBar.class);
        // The loading indicator must be absent or hidden, so a failed submit does not leave the
        // screen blocked.
        assertTrue(app.describe(), loading == null || !loading.isShown());
    }

    @Test
    public void helpShowsQuestionsMyFeedbackAndTheOnlineService() {
        AppDriver app = Accounts.login("13800000001");
        go(app, "mine_fragment_my_feedback_rl", "AdviceAndHelpActivity");
        assertShown(app, "如何找回登录密码?");
        // the list lays out several rows on the screen, not one
        assertShown(app, "如何下载课程离线观看?");
        app.idle(1100);
        go(app, "tv_feed_record", "FeedBackRecordActivity");
        assertShown(app, "希望题库能按年份筛选真题。");
        // the answered one, below, shows its reply
        ((RecyclerView) app.find("record_recyclerview")).scrollToPosition(1);
        app.idle(300);
        app.step("row:直播课回放偶尔卡顿,切换清晰度后好一些。");
        app.idle(1000);
        assertEquals(app.describe(), "FeedbackDetailActivity", screen(app));
        assertShown(app, "已解决");
        assertShown(app, "您好,已为回放增加了备用线路,如仍卡顿请在播放页切换线路。");
        // Two backs leave the detail and then the record, returning to the help screen that holds
        // the online service entry.
        app.step("back");
        app.idle(1100);
        app.step("back");
        app.idle(1100);
        go(app, "feed_back_online_service_layout", "CustomerServiceActivity");
        assertShown(app, "课程咨询");
    }

    @Test
    public void aboutUsChecksForANewerVersion() {
        AppDriver app = Accounts.login("13900000302");
        go(app, "main_title_bar_right_tv", "SettingActivity");
        go(app, "setting_about_us_rl", "AboutUsActivity");
        // The about screen shows the installed version, and the update screen it opens must offer
        // a newer one.
        assertEquals("2.2.0", ((TextView) app.find("tv_edition_code")).getText().toString());
        go(app, "rl_current_edition", "AppUpdateActivity");
        assertShown(app, "V2.3.0");
    }

    @Test
    public void logoutFromTheSettings() {
        AppDriver app = Accounts.login("13900000303");
        go(app, "main_title_bar_right_tv", "SettingActivity");
        app.step("tap:setting_logout_tv");
        app.idle(1500);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // After logout the app may still show the settings screen; going back only in that case
        // reaches the Mine tab either way.
        if (screen(app).equals("SettingActivity")) {
            app.step("back");
        }
        String prompt = app.current().getString(R.string.mine_fragment_register_or_login);
        assertEquals(app.describe(), prompt, ((TextView) app.find("mine_fragment_user_name_tv")).getText().toString());
    }

    /**
     * Looks up a user's row by mobile; its distributorID is the userID key in other tables such as
     * data_exports, addresses and feedbacks.
     */
    private static JSONObject account(String mobile) {
        return Backend.start().store().find("users", "mobile", mobile);
    }

    @Test
    public void personalDataIsSentToAnEmailAfterTheSmsCheck() {
        AppDriver app = Accounts.login("13900000311");
        go(app, "mine_fragment_user_info_layout", "PersonalCenterActivity");
        go(app, "mine_personal_center_export_info_rl", "InOutEmailActivity");
        // Layout check: the bottom edge of the email field must not reach below the top edge of
        // the next button.
        assertTrue("the field stands above 下一步", app.find("input_email_et").getBottom() <= app.find("input_email_next_tv").getTop());
        app.step("type:input_email_et=kaoyan311@example.com");
        app.step("tap:input_email_next_tv");
        // The confirm dialog leads to the SMS step; the code: step fills the verification code
        // field before completing.
        app.step("tap:确定发送");
        app.idle(1000);
        app.step("code:account_safe_pop_window_input_code_et");
        app.step("tap:account_safe_pop_window_complete_tv");
        app.idle(1500);
        assertShown(app, "send_user_info_success_pop_email_tv");
        // The export request is looked up by the user's distributorID and must carry the email
        // that was typed.
        String id = account("13900000311").getString("distributorID");
        JSONObject export = Backend.start().store().find("data_exports", "userID", id);
        assertNotNull("the server recorded the request", export);
        assertEquals("kaoyan311@example.com", export.getString("email"));
    }

    @Test
    public void addEditAndDeleteAnAddressWithTheRegionPicker() {
        AppDriver app = Accounts.login("13900000312");
        String id = account("13900000312").getString("distributorID");
        go(app, "mine_my_address_layout", "MyReceiverAddressActivity");
        go(app, "ll_receive_address_add", "CreateReceiverAddressActivity");
        app.step("type:create_address_consignee_name_et=周明");
        app.step("type:create_address_phone_number_et=13900000312");
        app.step("type:create_detailed_address_et=文三路100号");
        // 设为默认地址 shows its tick, which turns on when tapped
        Drawable tick = ((TextView) app.find("create_address_set_default_address_tv")).getCompoundDrawables()[0];
        assertNotNull("设为默认地址 shows no tick\n" + app.describe(), tick);
        Drawable off = tick.getCurrent();
        app.step("tap:create_address_set_default_address_tv");
        assertTrue("the tick of 设为默认地址 does not turn on", tick.getCurrent() != off);
        app.step("tap:create_place_area_tv");
        // The picker is walked province, city and district in order, and the joined name must
        // appear in the form.
        app.step("row:浙江省");
        app.step("row:杭州市");
        app.step("row:西湖区");
        assertShown(app, "浙江省杭州市西湖区");
        app.step("tap:tv_address_save");
        app.idle(1000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject added = Backend.start().store().find("addresses", "userID", id);
        // The saved address must carry the area id of the district picked in the region picker.
        assertEquals("330106", added.getString("areaID"));

        // the list, opened again from Mine, shows it; a tap edits it
        app.step("back");
        go(app, "mine_my_address_layout", "MyReceiverAddressActivity");
        assertShown(app, "周明");
        app.step("row:周明");
        app.idle(1000);
        assertEquals(app.describe(), "CreateReceiverAddressActivity", screen(app));
        app.step("type:create_detailed_address_et=文三路200号");
        app.step("tap:tv_address_save");
        app.idle(1000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The same user's address row now holds the edited street detail.
        assertEquals("文三路200号", Backend.start().store().find("addresses", "userID", id).getString("address"));

        // Deleting and then confirming must remove the user's only address from the store and show
        // the empty-list text.
        app.step("tap:express_address_delete_iv");
        app.step("tap:tv_delete_confirm");
        app.idle(1500);
        assertNull(Backend.start().store().find("addresses", "userID", id));
        assertShown(app, "还没有收货地址");
    }

    @Test
    public void anAddressDeletedOverASlowNetworkLeavesTheList() throws Exception {
        AppDriver app = Accounts.login("13900000317");
        // Seeds the address directly in the store, with id 31701, before the list is opened, so
        // the list loads it.
        ShopSteps.addAddress(Backend.start().store(), "13900000317", "31701", "郑远", "天目山路10号", true);
        go(app, "mine_my_address_layout", "MyReceiverAddressActivity");
        assertShown(app, "郑远");
        // the server takes a second and a half to answer the delete
        BackendServer.Route delete = Backend.route("/userAddress/delete");
        Backend.start().route("/userAddress/delete", r -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that sleep cleared, then still delegates.
                Thread.currentThread().interrupt();
            }
            return delete.handle(r);
        });
        try {
            app.step("tap:express_address_delete_iv");
            app.step("tap:tv_delete_confirm");
            // 3500 ms covers the 1500 ms delay plus the list's reload after the reply.
            app.idle(3500);
        } finally {
            Backend.start().route("/userAddress/delete", delete);
        }
        assertNull(Backend.start().store().find("addresses", "postHisID", "31701"));
        assertShown(app, "还没有收货地址");
    }

    @Test
    public void feedbackWithAPictureAppearsInTheRecord() throws Exception {
        AppDriver app = Accounts.login("13900000313");
        go(app, "mine_fragment_my_feedback_rl", "AdviceAndHelpActivity");
        go(app, "feed_back_and_feedback_layout", "AdviceEditActivity");
        // The edit activity is kept because the picker will cover it, and the picker's result is
        // delivered to this instance directly.
        Activity edit = app.current();
        // the user allows camera and storage, picks the gallery and one picture in it
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.step("tap:iv_upload_pic");
        app.step("tap:personal_center_camera_photo_tv");
        assertEquals(app.describe(), "PictureSelectorActivity", screen(app));
        // The real picker is closed rather than driven; its reply is built by hand below.
        app.current().finish();
        app.idle(300);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback313.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 16×16 PNG into the cache directory to act as the picked picture.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setRealPath(picture.getAbsolutePath());
        // the gallery hands back the compressed copy the app asked for (isCompress)
        media.setCompressed(true);
        media.setCompressPath(picture.getAbsolutePath());
        assertEquals(app.describe(), "AdviceEditActivity", screen(app));
        // onActivityResult is protected in Activity, so it is reached by reflection; invoke
        // dispatches to the edit screen's override with request code 188 and an intent built by
        // PictureSelector.putIntentResult.
        Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(edit, 188, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        app.idle(300);
        // the picture and the add tile stand side by side, the picture larger than its delete icon
        RecyclerView pics = edit.findViewById(R.id.rv_pics);
        // Two children means the picked picture's tile plus the add tile.
        assertEquals(app.describe(), 2, pics.getChildCount());
        View shown = pics.getChildAt(0).findViewById(R.id.iv_upload_pic);
        View delete = pics.getChildAt(0).findViewById(R.id.iv_delete);
        // The second tile must start at or right of the first tile's right edge, which means the
        // tiles are side by side and not stacked.
        assertTrue(app.describe(), pics.getChildAt(1).getLeft() >= pics.getChildAt(0).getRight()
                && shown.getHeight() > delete.getHeight());
        app.step("type:et_feedback_content=希望增加夜间模式，晚上看题更舒服。");
        app.step("type:et_feedback_phone=13900000313");
        app.step("tap:tv_submit_advice");
        app.idle(2500);
        String id = account("13900000313").getString("distributorID");
        JSONObject stored = Backend.start().store().find("feedbacks", "userID", id);
        assertNotNull(app.describe(), stored);
        // An image value that starts with http shows the picture was uploaded and its URL stored;
        // the toast is included in the message to help diagnose a failure.
        assertTrue(stored + " " + ShadowToast.getTextOfLatestToast(), stored.getString("image").startsWith("http"));
        // After a submit the app may already be back on the help screen; go back only if it is
        // not.
        if (!screen(app).equals("AdviceAndHelpActivity")) {
            app.step("back");
        }
        go(app, "tv_feed_record", "FeedBackRecordActivity");
        assertShown(app, "希望增加夜间模式，晚上看题更舒服。");
        // New feedback is listed with the 已收到 status.
        assertShown(app, "已收到");
    }

    @Test
    public void onlineServiceFromTheMineTab() {
        AppDriver app = Accounts.login("13900000314");
        go(app, "mine_fragment_customer_service_rl", "CustomerServiceActivity");
        assertShown(app, "课程咨询");
    }

    @Test
    public void eachStepOfTheRegionPickerShowsOneList() {
        AppDriver app = Accounts.login("13900000315");
        go(app, "mine_my_address_layout", "MyReceiverAddressActivity");
        go(app, "ll_receive_address_add", "CreateReceiverAddressActivity");
        app.step("tap:create_place_area_tv");
        // The pages of the picker are children of this container, with the last child drawn on
        // top.
        ViewGroup pages = (ViewGroup) app.find("create_address_select_address_view");
        assertNotNull(app.describe(), pages);
        assertOnlyTopPageShows(app, pages, "浙江省");
        app.step("row:浙江省");
        assertOnlyTopPageShows(app, pages, "杭州市");
        app.step("row:杭州市");
        assertOnlyTopPageShows(app, pages, "西湖区");
        // the tabs bring a step's list back
        app.step("tap:tv_create_address_select_address_province");
        assertOnlyTopPageShows(app, pages, "广东省");
        app.step("tap:tv_create_address_select_address_city");
        assertOnlyTopPageShows(app, pages, "宁波市");
        app.step("tap:tv_create_address_select_address_area");
        assertOnlyTopPageShows(app, pages, "上城区");
    }

    /** The picker's top page lists the text and covers the pages beneath with an opaque background. */
    private static void assertOnlyTopPageShows(AppDriver app, ViewGroup pages, String text) {
        // The last child is drawn above the others, so it is the page the user sees.
        View top = pages.getChildAt(pages.getChildCount() - 1);
        assertNotNull(text + " is not on the top page\n" + app.describe(), AppDriver.findIn(top, text));
        View page = top;
        // Descends through single-child wrappers that paint no background until it reaches the
        // view that paints one, or a view that has no children or more than one.
        while (page.getBackground() == null && page instanceof ViewGroup && ((ViewGroup) page).getChildCount() == 1) {
            page = ((ViewGroup) page).getChildAt(0);
        }
        int[] at = new int[2];
        int[] area = new int[2];
        page.getLocationInWindow(at);
        pages.getLocationInWindow(area);
        // The painted view must be opaque, and its window rectangle must cover the container's.
        // For example, with the container at (0,300) sized 1080×900, a page at (0,300) sized
        // 1080×900 passes, but one that is 600 high fails because 300+600 < 300+900.
        assertTrue("the pages beneath show through the " + text + " list",
                page.getBackground() != null && page.getBackground().getOpacity() == PixelFormat.OPAQUE
                        && at[0] <= area[0] && at[1] <= area[1]
                        && at[0] + page.getWidth() >= area[0] + pages.getWidth()
                        && at[1] + page.getHeight() >= area[1] + pages.getHeight());
    }
}
