/*
 * Verifies an SMS code for a phone number, then completes whichever flow launched it: phone login,
 * third-party binding, phone change, or a password reset or change. Tapping the countdown text
 * requests a code. The server's reply carries a hashed code, which showDialog stores in verifyCode
 * before starting a 60-second countdown that keeps the resend text locked. The code widget reports
 * back through the LoginCallback methods, and setLoading(true) hashes the typed code with the salt
 * and compares it with the stored one. On a match, the "formType" extra picks the follow-up
 * request or screen; each request's Disposable is registered through addDisposable.
 */
package com.obdera.ruidalawmaster.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ClickThrottle;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.login.view.MessageCodeView;
import com.obdera.ruidalawmaster.login.callback.LoginCallback;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.entity.BindAccountBean;
import com.obdera.ruidalawmaster.login.model.entity.GetMessageCodeBean;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.model.entity.LoginSuccessBean;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.login.util.LoginResultHandler;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.zhouyou.http.callback.SimpleCallBack;

import org.simple.eventbus.EventBus;

/**
 * 描述:输入验证码
 */
public class InputMessageCodeActivity extends ActivityPresenter<MessageCodeView>
        implements View.OnClickListener, LoginCallback
{
    /**
     * Phone number from the "phoneNumber" extra; used for the code request, the masked display and
     * every follow-up request.
     */
    private String phoneNumber;

    /**
     * Salted MD5 of the code as returned by the server; null until a send succeeds, so every
     * verification fails before then.
     */
    private String verifyCode;

    /**
     * Only the most recent timer is referenced; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Flow mode read from the "formType" extra, the same key that start() writes.
     */
    private String formType;

    @Override
    protected Class<MessageCodeView> getDelegateClass() {
        return MessageCodeView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            formType = getIntent().getStringExtra("formType");
        }
    }

    @Override
    protected void initData() {
        delegate.setClickListeners(this, R.id.message_code_activity_login_count_down_tv, R.id.message_code_activity_login_close_iv);
        // Routes the code widget's callbacks into the LoginCallback overrides below.
        delegate.phoneCodeView.setSmsVerificationCallBack(this);
        delegate.showSentPhone(phoneNumber);
    }

    @Override
    protected void initView() {
        setStatusBar(0, false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.message_code_activity_login_close_iv:
            finish();
            break;
        case R.id.message_code_activity_login_count_down_tv:
            sendMessageCode(phoneNumber);
            break;
        }
    }

    /**
     * Called after a successful send: stores the hashed code, shows the message and locks the
     * resend text for the countdown.
     */
    @Override
    public void showDialog(String code, String msg) {
        verifyCode = code;
        showToast(msg);
        delegate.updateCountDown(true);
        startCountDown();
    }

    @Override
    public void showSendCodeError(String msg) {
        showToast(msg);
        delegate.updateCountDown(false);
    }

    /**
     * Receives the remaining seconds from onTick, not an error text, and shows them followed by
     * the resend wording on the countdown text.
     */
    @Override
    public void showError(String message) {
        String count = message + getString(R.string.message_code_activity_login_code_time_after) + getString(R.string.message_code_activity_login_regain_send_code);
        delegate.setText(R.id.message_code_activity_login_count_down_tv, count);
    }

    /**
     * End of the countdown: restores the resend label and re-enables the text.
     */
    @Override
    public void hideLoading() {
        delegate.setText(R.id.message_code_activity_login_count_down_tv, getResources().getString(R.string.message_code_activity_login_regain_send_code));
        delegate.updateCountDown(false);
    }

    @Override
    public void setLoading(boolean mLoading) {
        // True verifies the typed code against the stored hash and re-enables resend; false locks
        // the resend text instead.
        if (mLoading) {
            verifyCode(delegate.phoneCodeView.getPhoneCode(), verifyCode, phoneNumber, formType);
            delegate.updateCountDown(false);
        } else {
            delegate.updateCountDown(true);
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    public static void start(Context context, String phoneNumber,String fromType) {
        // Taps within ClickThrottle's default interval are dropped, so a quick double tap opens
        // only one screen.
        if (!ClickThrottle.isDefaultIntervalPassed()) {
            return;
        }
        Intent intent = new Intent(context, InputMessageCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("formType",fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from writing to the views after
        // the page is gone.
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * 发送验证码
     *
     * @param phoneNumber
     */
    public void sendMessageCode(String phoneNumber) {
        // Clears any typed code so the next entry is checked against the new code.
        delegate.phoneCodeView.clearPhoneCode();
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("请连接网络");
            return;
        }
        delegate.showLoading();
        // The request's Disposable goes to addDisposable, which ties it to this activity.
        addDisposable(LoginModel.getInstance().getData(LoginPolicies.smsCodePolicy(phoneNumber), new SimpleCallBack()
        {
            @Override
            public void onSuccess(Object t) {
                // The result is cast to String, the raw JSON parsed by parseSendCodeResult.
                handleResponse((String) t);
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
                // A null exception falls back to the generic send-failure string.
                showSendCodeError(e == null ? getString(R.string.message_code_login_activity_send_message_error) : e.getMessage());
            }


            public void handleResponse(String handleResponse) {
                delegate.hideLoading();
                parseSendCodeResult(handleResponse);
            }
        }));
    }

    /**
     * Only code 1 with a non-null result reaches showDialog. A failed parse or any other code
     * unlocks resend through showSendCodeError, while a missing result returns with no feedback.
     */
    private void parseSendCodeResult(String result) {
        GetMessageCodeBean mGetMessageCodeBean = JsonParser.fromJson(GetMessageCodeBean.class, result);
        if (mGetMessageCodeBean == null) {
            showSendCodeError(getString(R.string.message_code_login_activity_send_message_error));
            return;
        }
        if (mGetMessageCodeBean.getCode() != 1) {
            showSendCodeError(mGetMessageCodeBean.getMsg());
            return;
        }
        GetMessageCodeBean.Result resultMsgData = mGetMessageCodeBean.getResult();
        if (resultMsgData == null) {
            return;
        }
        showDialog(resultMsgData.getCode(), getString(R.string.message_code_is_send_your_phone_success));
    }

    /**
     * 验证验证码
     */
    public void verifyCode(String verifyCode, String oldVerifyCode, String phone, String formType) {
        // Checked before hashing: empty input shows a toast and leaves the stored hash untouched.
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(getString(R.string.message_code_login_activity_input_right_verification_code));
            return;
        }
        // 服务端下发的是加盐后的MD5,与本地计算结果比对
        String inputVerifyCode;
        // The salt is appended after the typed code and the whole string is hashed; the result
        // must equal the server's string exactly, so any difference in case or format counts as a
        // mismatch.
        inputVerifyCode = Md5Util.md5(verifyCode + getSignKey());
        // An empty stored hash (no code sent yet) always ends in the error toast.
        if (!TextUtils.isEmpty(oldVerifyCode) && TextUtils.equals(inputVerifyCode, oldVerifyCode)) {
            // Modes not listed fall to default and do nothing, leaving the page open.
            switch (formType) {
            case "change_phone":
                bindNewPhone(phone, "mobile");
                break;
            case "binding_phone":
                // The platform code is derived from the login type held by LoginResultHandler.
                bindPhone(phone, LoginResultHandler.getInstance().typeToPlatformCode(LoginResultHandler.getInstance().getLoginType()));
                break;
            case "forget_password":
                ModifyPasswordActivity.start(this, phone,"forget_password");
                // Both password modes open the password screen and close this page without sending
                // a request.
                closePage();
                break;
            case "modify_password":
                ModifyPasswordActivity.start(this, phone,"modify_password");
                closePage();
                break;
            case "phone_login":
                LoginResultHandler.getInstance().typeToPlatformCode(0);
                // Phone login always passes platform code 0, which parseLoginResult saves with the
                // user.
                login(phone, 0);
                break;
            default:
                break;
            }
        } else {
            showToast(getString(R.string.message_code_login_activity_message_input_error));
        }
    }

    /**
     * 登录
     *
     * @param phoneNumber
     * @param platformCode
     */
    public void login(String phoneNumber, int platformCode) {
        delegate.showLoading();
        addDisposable(LoginModel.getInstance().getData(LoginPolicies.smsLoginPolicy(phoneNumber), new SimpleCallBack()
        {
            @Override
            public void onSuccess(Object t) {
                handleResponse((String) t);
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
                showToast(e == null ? "登录出错,请联系客服" : e.getMessage());
                LoginManager.getInstance().logout();
            }

            public void handleResponse(String handleResponse) {
                delegate.hideLoading();
                parseLoginResult(handleResponse, platformCode);
            }
        }));
    }

    /**
     * 解析登录结果 并保存用户登录状态
     *
     * @param result
     * @param platCode
     */
    private void parseLoginResult(String result, int platCode) {
        LoginSuccessBean loginSuccess = JsonParser.fromJson(LoginSuccessBean.class, result);
        if (loginSuccess == null) {
            showToast("登录出错,请联系客服");
            LoginManager.getInstance().logout();
            return;
        }
        // The numeric code is compared as a string, so 50024 becomes "50024".
        switch (String.valueOf(loginSuccess.getCode())) {
        case "1":
            // Saves the user under the given platform code and posts a login event on the
            // "tag_login_and_logout" tag before closing.
            LoginManager.getInstance().saveUserInfo(loginSuccess.getResult().getUser(), platCode);
            EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(true), "tag_login_and_logout");
            closePage();
            break;
        case "50024":
            // Code 50024 opens the phone screen in binding mode and leaves this page open.
            ForgetPasswordActivity.start(this, "binding_phone");
            break;
        default:
            // Any other code shows the server message followed by ",code=" and the number, then
            // logs out.
            showToast(TextBuilder.create().append(loginSuccess.getMsg()).append(",code=").append(loginSuccess.getCode().intValue()).build());
            LoginManager.getInstance().logout();
            break;
        }
    }

    public void startCountDown() {
        // 60500 ms with 1-second ticks: the first tick sees about 60500 ms, and 60500 / 1000 = 60,
        // so the display starts at 60 rather than 59.
        countDownTimer = new CountDownTimer(60500, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.valueOf(millisUntilFinished / 1000);
                showError(time);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            // onFinish is called directly so the resend text is restored even though cancel
            // suppresses the timer's own finish callback.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * 绑定新的手机号
     *
     * @param phone
     */
    public void bindNewPhone(String phone,String type) {
        delegate.showLoading();
        // Sends the new number with type "mobile" through the ucUnbindPolicy request.
        addDisposable(LoginModel.getInstance().getData(LoginPolicies.ucUnbindPolicy(phone, type), new SimpleCallBack()
        {
            @Override
            public void onSuccess(Object t) {
                handleResponse((String) t);
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
                showToast((e == null ? "请求失败" : e.getMessage()));
            }


            public void handleResponse(String handleResponse) {
                delegate.hideLoading();
                parseBindNewPhoneResult(handleResponse);
            }

        }));
    }

    /**
     * Success needs a non-null parse and code 1. The page then closes, a logout event is posted
     * and the user is logged out, so they sign in again with the new number.
     */
    private void parseBindNewPhoneResult(String result) {
        BindAccountBean bindAccountBean = JsonParser.fromJson(BindAccountBean.class, result);
        if (bindAccountBean == null) {
            showToast("请求失败");
            return;
        }
        if (bindAccountBean.getCode() != 1) {
            showToast(bindAccountBean.getMsg());
            return;
        }
        showToast("手机号更换成功,请重新登录");
        closePage();
        EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(false), "tag_login_and_logout");
        LoginManager.getInstance().logout();
    }

    /**
     * 第三方绑定手机号
     *
     * @param phone
     * @param platCode
     */
    public void bindPhone(String phone, String platCode) {
        delegate.showLoading();
        // Binds this phone to the third-party account identified by platCode.
        addDisposable(LoginModel.getInstance().getData(LoginPolicies.thirdPartyBindLoginPolicy(phone, platCode), new SimpleCallBack()
        {
            @Override
            public void onSuccess(Object t) {
                handleResponse((String) t);
            }

            @Override
            public void onError(com.zhouyou.http.exception.ApiException e) {
                delegate.hideLoading();
                showToast(e == null ? "登录出错,请联系客服" : e.getMessage());
                LoginManager.getInstance().logout();
            }

            public void handleResponse(String handleResponse) {
                delegate.hideLoading();
                parseBindPhoneResult(handleResponse);
            }
        }));
    }

    /**
     * 处理第三方绑定手机号码的返回值  并保存用户登录状态
     *
     * @param result
     */
    private void parseBindPhoneResult(String result) {
        // Same code handling as parseLoginResult, with two differences: the user is saved under
        // the current login type rather than a passed platform code, and other codes only show a
        // toast without logging out.
        LoginSuccessBean loginSuccess = JsonParser.fromJson(LoginSuccessBean.class, result);
        if (loginSuccess == null) {
            ToastUtil.show(this, "登录出错,请联系客服");
            LoginManager.getInstance().logout();
            return;
        }
        switch (String.valueOf(loginSuccess.getCode())) {
        case "1":
            LoginManager.getInstance().saveUserInfo(loginSuccess.getResult().getUser(), LoginResultHandler.getInstance().getLoginType());
            EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(true), "tag_login_and_logout");
            closePage();
            break;
        case "50024":
            ForgetPasswordActivity.start(this, "binding_phone");
            break;
        default:
            showToast(loginSuccess.getMsg());
            break;
        }
    }

    /**
     * Salt that verifyCode appends to the typed code; it must match the one the server used for
     * its hash.
     */
    private String getSignKey() {
        return "YOUR_SIGN_SALT";
    }
}
