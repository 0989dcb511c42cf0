/*
 * Runs the account flows end to end: SMS and password login, WeChat login with no WeChat
 * installed, password reset, auto-login on restart, the agreement links, log-off and changing the
 * phone. Most tests reach the login screen through openLoginScreen or log in with Accounts.login,
 * then drive screens with AppDriver steps. Results are read from the backend's users rows via
 * user(), from PrefsFacade and from Robolectric's toast shadow. SMS codes come from
 * Accounts.sentCode after the countdown button has been tapped, and wrong codes are built so they
 * always differ from the sent one.
 */
package com.obdera.ruidalawmaster.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.alibaba.fastjson.JSONObject;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.login.view.impl.LoginRegisterExecuteActivity;
import com.obdera.ruidalawmaster.run.Accounts;
import com.obdera.ruidalawmaster.run.AppDriver;
import com.obdera.ruidalawmaster.run.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: SMS and password login, one-tap fallback, WeChat without WeChat, password reset, auto-login, agreements. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /**
     * The users row for a mobile, or null when there is none; the log-off and phone-change tests
     * rely on that null.
     */
    private static JSONObject user(String mobile) {
        return Backend.start().store().find("users", "mobile", mobile);
    }

    /**
     * Simple class name of the foreground activity, compared with the expected screen names.
     */
    private static String screen(AppDriver app) {
        return app.current().getClass().getSimpleName();
    }

    /**
     * Text of the TextView with this id; a missing view fails with the driver's description rather
     * than a NullPointerException.
     */
    private static String text(AppDriver app, String id) {
        TextView v = (TextView) app.find(id);
        assertNotNull(app.describe(), v);
        return v.getText().toString();
    }

    /** Mine tab, header: one-tap login is unavailable, so the SMS login screen opens. */
    private static AppDriver openLoginScreen() {
        Backend.start();
        // Launches, lets startup settle for 1500 ms, then gets past anything shown before the main
        // screen via Accounts.toMainScreen.
        AppDriver app = Accounts.toMainScreen(AppDriver.launch().idle(1500));
        app.step("tab:4");
        app.idle(1100);
        app.step("tap:mine_fragment_user_info_layout");
        app.idle(1500);
        assertEquals(app.describe(), "LoginRegisterActivity", screen(app));
        return app;
    }

    @Test
    public void smsLoginRegistersTheMobileAndTheMineTabShowsTheAccount() {
        AppDriver app = Accounts.login("13900000101");
        assertEquals("MainActivity", screen(app));
        JSONObject u = user("13900000101");
        // A mobile not seen before gets a users row from its first SMS login.
        assertNotNull("first SMS login registers the mobile", u);
        // The Mine tab shows the distributorID behind a label, and a name ending in the mobile's
        // last four digits (0101 here).
        assertEquals("示例号：" + u.getString("distributorID"), text(app, "mine_fragment_user_phone_tv"));
        assertEquals("学员0101", text(app, "mine_fragment_user_name_tv"));
    }

    @Test
    public void passwordLoginWithTheRightPassword() {
        AppDriver app = openLoginScreen();
        app.step("tap:verify_code_password_login_rl");
        assertEquals(app.describe(), "PasswordLoginActivity", screen(app));
        app.step("type:password_login_input_phone_et=13800000001");
        app.step("type:password_login_input_password_et=Study2024");
        // Ticks the agreement box, which each login test here does before tapping login.
        app.step("tap:password_login_agreement_check_iv");
        app.step("tap:password_login_tv");
        app.idle(1500);
        assertEquals(app.describe(), "MainActivity", screen(app));
        // 10001 is the distributorID expected for this seeded account.
        assertEquals("示例号：10001", text(app, "mine_fragment_user_phone_tv"));
    }

    @Test
    public void passwordLoginKeepsTheSessionIdNotThePasswordAsToken() {
        AppDriver app = openLoginScreen();
        app.step("tap:verify_code_password_login_rl");
        app.step("type:password_login_input_phone_et=13800000001");
        app.step("type:password_login_input_password_et=Study2024");
        app.step("tap:password_login_agreement_check_iv");
        app.step("tap:password_login_tv");
        app.idle(1500);
        // The stored token must equal the server's sid for the user, not the typed password.
        assertEquals(user("13800000001").getString("sid"), PrefsFacade.getToken());
    }

    @Test
    public void passwordLoginWithAWrongPasswordStaysAndSaysSo() {
        AppDriver app = openLoginScreen();
        app.step("tap:verify_code_password_login_rl");
        app.step("type:password_login_input_phone_et=13800000001");
        app.step("type:password_login_input_password_et=Wrong2024");
        app.step("tap:password_login_agreement_check_iv");
        app.step("tap:password_login_tv");
        app.idle(1500);
        assertEquals("PasswordLoginActivity", screen(app));
        // A wrong password leaves the screen open and shows the error as a toast.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooSimplePasswordAsksForAChange() {
        AppDriver app = openLoginScreen();
        app.step("tap:verify_code_password_login_rl");
        app.step("type:password_login_input_phone_et=13800000004");
        app.step("type:password_login_input_password_et=123456");
        app.step("tap:password_login_agreement_check_iv");
        app.step("tap:password_login_tv");
        app.idle(1500);
        // A too-simple password brings up a change-password prompt, found by its text.
        assertNotNull(app.describe(), app.find("修改密码"));
    }

    @Test
    public void weChatLoginWithoutWeChatInstalledStaysOnTheLoginScreen() {
        AppDriver app = openLoginScreen();
        // Confirms the SMS login screen by its phone hint before trying WeChat.
        assertEquals("请输入手机号", String.valueOf(((TextView) app.find("verify_code_login_input_phone_et")).getHint()));
        app.step("tap:verify_code_agreement_check_iv");
        app.step("tap:verify_code_wechat_login_iv");
        app.idle(500);
        assertEquals(app.describe(), "LoginRegisterActivity", screen(app));
        // Only the presence of a toast is checked, not its text.
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        AppDriver app = openLoginScreen();
        app.step("tap:verify_code_password_login_rl");
        app.idle(1100);
        app.step("tap:password_login_forget_the_password_tv");
        assertEquals(app.describe(), "ForgetPasswordActivity", screen(app));
        app.step("type:forget_the_password_input_phone_et=13800000005");
        app.idle(1100);
        app.step("tap:forget_the_password_get_the_verify_code_tv");
        assertEquals(app.describe(), "InputMessageCodeActivity", screen(app));
        app.step("tap:message_code_activity_login_count_down_tv");
        app.idle(1000);
        String code = Accounts.sentCode("13800000005");
        // Types five of the six digits, then checks that describe() lists them as separate
        // characters joined by ", "; a code of 123456 must appear as 1, 2, 3, 4, 5.
        app.step("type:et_code=" + code.substring(0, 5));
        assertTrue(app.describe(), app.describe().contains(String.join(", ", code.substring(0, 5).split(""))));
        // The sixth digit completes the code, which is expected to open ModifyPasswordActivity
        // with no confirm tap.
        app.step("type:et_code=" + code.substring(5));
        app.idle(1000);
        assertEquals(app.describe(), "ModifyPasswordActivity", screen(app));
        app.step("type:modify_password_input_new_password_et=Reset2026x");
        app.step("type:modify_password_input_again_new_password_et=Reset2026x");
        app.step("tap:modify_password_confirm_change_tv");
        app.idle(1500);
        // The reset is confirmed by reading the new password back from the users row.
        assertEquals("Reset2026x", user("13800000005").getString("password"));
    }

    @Test
    public void aKeyPastTheSixthDigitDeletedAgainLetsTheRightCodeLogIn() {
        AppDriver app = openLoginScreen();
        app.step("type:verify_code_login_input_phone_et=13900000131");
        app.step("tap:verify_code_agreement_check_iv");
        app.idle(1100);
        app.step("tap:get_the_verify_code_tv");
        app.idle(500);
        app.step("tap:message_code_activity_login_count_down_tv");
        app.idle(1000);
        String code = Accounts.sentCode("13900000131");
        // a wrong last digit, one key more (dropped), delete, then the right last digit
        for (char c : (code.substring(0, 5) + (code.charAt(5) == '0' ? "1" : "0") + "9").toCharArray()) {
            app.step("type:et_code=" + c);
        }
        // One delete must remove the wrong sixth digit, not the dropped 9; the right digit then
        // completes the code and logs in.
        app.step("del:et_code");
        app.step("type:et_code=" + code.charAt(5));
        app.idle(1500);
        assertEquals(app.describe(), "MainActivity", screen(app));
    }

    @Test
    public void aWrongCodeOnTheRegisterStepKeepsItOpen() {
        AppDriver.launch().idle(1000);
        // Opens the register step directly with only the phone extra, instead of navigating there.
        LoginRegisterExecuteActivity screen = Robolectric.buildActivity(LoginRegisterExecuteActivity.class,
                new Intent().putExtra("phoneNum", "13900000133")).setup().get();
        // Runs the main looper for a second so the screen's startup work is done before the sent
        // code is read.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        String code = Accounts.sentCode("13900000133");
        // A wrong code always different from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        screen.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        screen.passwordInput.setText("Study2026");
        screen.agreementCheck.performClick();
        screen.loginButton.performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The activity must stay open after the error toast.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLoggedInUserIsLoggedInAgainOnTheNextStart() {
        AppDriver again = Accounts.login("13900000102");
        String sid = user("13900000102").getString("sid");
        // Relaunches the app, then gets to the main screen again through toMainScreen.
        Accounts.toMainScreen(again.step("restart"));
        again.idle(1000);
        // A changed sid shows that the restart performed a fresh login rather than only reusing
        // the old session.
        assertNotEquals("the start logs in again", sid, user("13900000102").getString("sid"));
        again.step("tab:4");
        assertEquals("学员0102", text(again, "mine_fragment_user_name_tv"));
    }

    @Test
    public void theAgreementLinksOpenTheAgreementPages() {
        AppDriver app = openLoginScreen();
        TextView agreement = (TextView) app.find("verify_code_agreement_tv");
        Spanned spanned = (Spanned) agreement.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Exactly two clickable spans; they are clicked directly instead of tapping at a text
        // position.
        assertEquals(2, spans.length);
        spans[0].onClick(agreement);
        spans[1].onClick(agreement);
        app.idle(500);
        StringBuilder urls = new StringBuilder();
        // app.started holds the intents launched so far; data and extras are joined, so each URL
        // is found whether it travels as data or as an extra.
        for (Intent i : app.started) {
            urls.append(i.getDataString()).append(' ').append(i.getExtras()).append('\n');
        }
        assertTrue(urls.toString(), urls.toString().contains("user_agreement.html"));
        assertTrue(urls.toString(), urls.toString().contains("privacy_policy.html"));
    }

    /** Mine tab, header: the personal centre of a logged-in mobile. */
    private static AppDriver openPersonalCentre(String mobile) {
        AppDriver app = Accounts.login(mobile);
        // Once logged in, the same header opens the personal centre instead of the login screen.
        app.step("tap:mine_fragment_user_info_layout");
        app.idle(1100);
        assertEquals(app.describe(), "PersonalCenterActivity", screen(app));
        return app;
    }

    /** Personal centre, log off: agreement, apply, the code sent to the account's own mobile, confirm. */
    private static AppDriver applyForLogOff(String mobile) {
        AppDriver app = openPersonalCentre(mobile);
        app.step("tap:mine_personal_center_log_off_rl");
        assertEquals(app.describe(), "LogOffActivity", screen(app));
        app.step("tap:mine_apply_for_account_agreement_selector_iv");
        app.step("tap:mine_apply_for_account_logout_tv");
        // Asks for the code and idles, so the code is sent before a test enters it.
        app.step("tap:log_off_hint_get_code_tv");
        app.idle(1000);
        return app;
    }

    @Test
    public void logOffDeletesTheAccount() {
        AppDriver app = applyForLogOff("13900000111");
        // The code: step fills in the sent code, unlike the type: step the wrong-code test uses.
        app.step("code:log_off_hint_input_code_et");
        app.step("tap:account_logout_ok_tv");
        app.idle(1500);
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertNull("the account is gone", user("13900000111"));
        assertEquals(app.describe(), "MainActivity", screen(app));
        // Logged out, the Mine tab's name line falls back to the register-or-login string.
        assertEquals(app.current().getString(R.string.mine_fragment_register_or_login), text(app, "mine_fragment_user_name_tv"));
    }

    @Test
    public void logOffWithAWrongCodeKeepsTheAccount() {
        AppDriver app = applyForLogOff("13900000112");
        String code = Accounts.sentCode("13900000112");
        app.step("type:log_off_hint_input_code_et=" + (code.equals("000000") ? "111111" : "000000"));
        app.step("tap:account_logout_ok_tv");
        app.idle(1000);
        // The error toast is the app's input-error string resource.
        assertEquals(app.current().getString(R.string.message_code_login_activity_message_input_error),
                ShadowToast.getTextOfLatestToast());
        assertEquals("LogOffActivity", screen(app));
        // The users row still exists, so the wrong code deleted nothing.
        assertNotNull(user("13900000112"));
    }

    @Test
    public void changePhoneFromTheBindSheet() {
        AppDriver app = openPersonalCentre("13900000113");
        app.step("tap:mine_personal_center_bind_account_rl");
        app.idle(1000);
        assertEquals(app.describe(), "BindAccountActivity", screen(app));
        app.step("tap:rl_bind_phone_number");
        // Replacing the bound phone reuses the forgot-password phone entry screen.
        app.step("tap:tv_replace_bound");
        assertEquals(app.describe(), "ForgetPasswordActivity", screen(app));
        app.step("type:forget_the_password_input_phone_et=13900000114");
        app.step("tap:forget_the_password_get_the_verify_code_tv");
        assertEquals(app.describe(), "InputMessageCodeActivity", screen(app));
        app.step("tap:message_code_activity_login_count_down_tv");
        app.idle(1000);
        // The old row's distributorID is read before the change, to compare it with the new
        // mobile's row afterwards.
        String distributorID = user("13900000113").getString("distributorID");
        app.step("code:et_code");
        app.idle(1500);
        assertEquals("手机号更换成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // The account moves to the new mobile: the same distributorID under the new number, and no
        // row left for the old one.
        assertEquals(distributorID, user("13900000114").getString("distributorID"));
        assertNull(user("13900000113"));
    }
}
