package com.obdera.ruidalawmaster.mine_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's jobs for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    private static void assertShown(AppDriver app, String text) {
        assertNotNull("not shown: " + text + "\n" + app.describe(), app.find(text));
    }

    private static AppDriver go(AppDriver app, String tap, String expectedScreen) {
        app.step("tap:" + tap);
        app.idle(1000);
        assertEquals(app.describe(), expectedScreen, screen(app));
        return app;
    }

    @Test
    public void loggedOutTheHeaderInvitesToLogIn() {
        AppDriver app = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        app.step("tab:4");
        String prompt = app.current().getString(R.string.mine_fragment_register_or_login);
        assertEquals(prompt, ((TextView) app.find("mine_fragment_user_name_tv")).getText().toString());
    }

    @Test
    public void editNicknameIsStoredByTheServer() {
        AppDriver app = Accounts.login("13900000301");
        go(app, "mine_fragment_user_info_layout", "PersonalCenterActivity");
        go(app, "mine_personal_center_nickname_rl", "EditNickNameActivity");
        app.step("type:et_edit_nick=法考冲刺");
        app.step("tap:tv_edit_nick_finish");
        app.idle(1500);
        assertEquals("法考冲刺", Backend.start().store().find("users", "mobile", "13900000301").getString("nickName"));
    }

    @Test
    public void myAddressesAreListed() {
        AppDriver app = Accounts.login("13800000001");
        go(app, "mine_my_address_layout", "MyReceiverAddressActivity");
        assertShown(app, "林晓");
        assertShown(app, "北京市北京市海淀区学院路20号3号楼502");
    }

    @Test
    public void messageCentreListsMyMessages() {
        AppDriver app = Accounts.login("13800000001");
        go(app, "main_title_bar_left_tv", "MessageCenterActivity");
        assertShown(app, "系统升级通知");
    }

    @Test
    public void helpShowsQuestionsMyFeedbackAndTheOnlineService() {
        AppDriver app = Accounts.login("13800000001");
        go(app, "mine_fragment_my_feedback_rl", "AdviceAndHelpActivity");
        assertShown(app, "如何找回登录密码?");
        app.idle(1100);
        go(app, "tv_feed_record", "FeedBackRecordActivity");
        assertShown(app, "希望题库能按年份筛选真题。");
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
        if (screen(app).equals("SettingActivity")) {
            app.step("back");
        }
        String prompt = app.current().getString(R.string.mine_fragment_register_or_login);
        assertEquals(app.describe(), prompt, ((TextView) app.find("mine_fragment_user_name_tv")).getText().toString());
    }
}
