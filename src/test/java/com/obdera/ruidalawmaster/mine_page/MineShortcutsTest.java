/*
 * Checks the Mine tab's account binding, its privacy-permission texts, app sharing, and the
 * shortcuts that open other areas' screens. The tests log in or reach the main screen, then walk
 * screens with go, which taps, waits a second and asserts the simple class name of the foreground
 * activity. Texts are compared with the activity's own resource strings, and user records are read
 * from the Backend store by mobile. Robolectric shadows grant permissions and install packages
 * before the taps that depend on them. ShadowToast and AppDriver's started intents show what the
 * app did in reply.
 */
package com.obdera.ruidalawmaster.mine_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's bound accounts, privacy settings, app share and the entries to the other areas' screens. */
@RunWith(RobolectricTestRunner.class)
public class MineShortcutsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private static AppDriver go(AppDriver app, String tap, String expectedScreen) {
        app.step("tap:" + tap);
        app.idle(1000);
        assertEquals(app.describe(), expectedScreen, screen(app));
        return app;
    }

    private static JSONObject account(String mobile) {
        return Backend.start().store().find("users", "mobile", mobile);
    }

    @Test
    public void unbindWeChatThenBindingAgainNeedsTheApp() {
        AppDriver app = Accounts.login("13900000710");
        // the account was bound to WeChat (a WeChat login)
        JSONObject user = account("13900000710");
        // The stored user record is changed in place while holding the store's lock. binds is an
        // ordered fastjson object, and its key 1 carries the WeChat binding that this test
        // removes.
        synchronized (Backend.start().store()) {
            JSONObject binds = new JSONObject(true);
            binds.put("1", "union-710");
            user.put("binds", binds);
        }
        go(app, "mine_fragment_user_info_layout", "PersonalCenterActivity");
        go(app, "mine_personal_center_bind_account_rl", "BindAccountActivity");
        String bound = app.current().getString(R.string.we_chat_bind);
        String unbound = app.current().getString(R.string.we_chat_un_bind);
        // Only WeChat reads as bound; QQ shows the unbound text.
        assertEquals(app.describe(), bound, text(app, "bind_we_chat_tv"));
        assertEquals(unbound, text(app, "bind_qq_tv"));

        app.step("tap:rl_bind_wei_xin");
        // Unbinding first shows the mine_is_un_bound confirmation; tv_delete_confirm then removes
        // the binding.
        app.step("tap:tv_un_bundling");
        assertNotNull(app.describe(), app.find(app.current().getString(R.string.mine_is_un_bound)));
        app.step("tap:tv_delete_confirm");
        app.idle(1000);
        assertEquals(app.current().getString(R.string.remove_we_chat_bind_success), ShadowToast.getTextOfLatestToast());
        // The server record must lose key 1, and the WeChat row switches to the unbound text.
        assertNull(account("13900000710").getJSONObject("binds").getString("1"));
        assertEquals(unbound, text(app, "bind_we_chat_tv"));

        // binding asks WeChat for the account: there is no WeChat app on this phone
        app.step("tap:rl_bind_wei_xin");
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                ShadowToast.getTextOfLatestToast().startsWith("您尚未安装"));
        // Without the WeChat app, the tap only raises the toast and nothing is bound again.
        assertNull(account("13900000710").getJSONObject("binds").getString("1"));
    }

    @Test
    public void privacySettingsShowThePermissionsAndOpenTheSystemPage() {
        // Camera is granted before login, so only the microphone row offers the way to the system
        // settings.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver app = Accounts.login("13900000711");
        go(app, "main_title_bar_right_tv", "SettingActivity");
        go(app, "setting_privacy_setting_rl", "PrivacySettingActivity");
        assertEquals(app.current().getString(R.string.mine_privacy_permission_granted),
                text(app, "setting_visit_camera_function_tv"));
        assertEquals(app.current().getString(R.string.mine_privacy_permission_to_settings),
                text(app, "setting_use_mic_function_tv"));

        app.step("tap:setting_use_mic_function_tv");
        // app.started records the intents the app started. The last one must open this app's
        // details page, whose package URI carries the package name as its scheme-specific part.
        Intent opened = app.started.get(app.started.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), opened.getData().getSchemeSpecificPart());
    }

    @Test
    public void shareTheAppToWeChat() {
        // No login is needed: sharing is reached from tab 4 of the main screen.
        AppDriver app = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        app.step("tab:4");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.step("tap:mine_fragment_recommend_others_rl");
        app.step("tap:share_dlg_wachat_iv");
        // With no WeChat package installed, the app refuses with its own toast before handing
        // anything over.
        assertEquals("您未安装微信,请先安装微信!", ShadowToast.getTextOfLatestToast());

        // with WeChat on the phone the share is handed to it; the share SDK answers that it failed
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        app.step("tap:mine_fragment_recommend_others_rl");
        app.step("tap:share_dlg_wachat_iv");
        app.idle(500);
        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        assertTrue(toast, toast.startsWith("没有安装应用"));
    }

    @Test
    public void myDownloadsHandoutsOrdersCartAndCouponsOpenFromMine() {
        AppDriver app = Accounts.login("13900000712");
        // Each pair holds the Mine entry to tap and the activity it must open.
        String[][] entries = {
                {"mine_fragment_my_download_rl", "DownloadsActivity"},
                {"mine_fragment_my_data_rl", "HandListActivity"},
                {"mine_my_order_layout", "MyOrderActivity"},
                {"mine_shopping_cart_layout", "ShoppingCartActivity"},
                {"mine_coupon_layout", "MyCouponListActivity"},
        };
        // Each entry goes back to MainActivity before the next one, so every tap starts from the
        // Mine tab; one failing screen stops the loop there.
        for (String[] entry : entries) {
            go(app, entry[0], entry[1]);
            app.step("back");
            app.idle(500);
            assertEquals(app.describe(), "MainActivity", screen(app));
        }
    }
}
