/*
 * Lets a signed-in user delete their account after they tick the account-logout agreement and
 * confirm an SMS code. The logout button opens a non-cancelable dialog whose get-code, cancel and
 * confirm views all route back to the same onClick. requestMessageCode stores the server's code
 * value in verifyCode and starts a 60-second resend countdown. The confirm button, enabled only at
 * six typed characters, leads through submit and verifyAndLogOff to the logout request. The
 * dialog, code view, input and timer are fields shared by these callbacks, replaced each time the
 * dialog opens; on success the user is logged out, a logout event is broadcast and RESULT_OK is
 * returned.
 */
package com.obdera.ruidalawmaster.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.page.CommonWebViewActivity;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.ImageUtils2;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.login.view.LogOffView;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.login.model.entity.GetMessageCodeBean;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.activity.PersonalCenterActivity;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.simple.eventbus.EventBus;

/**
 * 账号注销
 */
public class LogOffActivity extends ActivityPresenter<LogOffView> implements View.OnClickListener {

    /**
     * Filled from the SMS-code response; verifyAndLogOff compares it with the salted MD5 of the
     * typed code, so it stays null until a request succeeds and every typed code is rejected
     * before that.
     */
    public String verifyCode;
    /**
     * Dialog currently shown; the cancel case dismisses it, and its dismiss listener stops the
     * countdown.
     */
    private AlertDialog dialog;
    /**
     * Resend view inside the dialog, set only when the dialog is built, so requestMessageCode and
     * the countdown methods check it for null before use.
     */
    private TextView getCodeView;
    /**
     * Code entry of the latest dialog, read by submit; it is assigned only once the dialog has
     * been opened.
     */
    public EditText codeInput;
    /**
     * Running resend countdown, kept so the dismiss listener can stop it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Started for a result with request code 1010, so the calling PersonalCenterActivity receives
     * the RESULT_OK set in onLogOffSuccess.
     */
    public static void start(PersonalCenterActivity activity) {
        Intent intent = new Intent(activity, LogOffActivity.class);
        activity.startActivityForResult(intent, 1010);
    }

    @Override
    protected Class<LogOffView> getDelegateClass() {
        return LogOffView.class;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Only the page's three views get the listener here; the dialog's views are wired when the
        // dialog is created in onClick.
        delegate.setClickListeners(this, R.id.mine_apply_for_account_agreement_tv, R.id.mine_apply_for_account_logout_tv
                , R.id.mine_apply_for_account_agreement_selector_iv);
        // The image source passed is PrefsFacade.getBirthday(), together with the default avatar
        // mipmap.
        ImageUtils2
                .loadCircleImage(delegate.avatarIv, PrefsFacade.getBirthday(), R.mipmap.mine_wd_morentouxiang);
        // The value from PrefsFacade.getAvatarUrl() is used as the bound phone number: it is
        // masked here and is also what requestMessageCode sends.
        String nickname = PrefsFacade.getAvatarUrl();
        // replaceRange swaps the range 3 to 7 for "****" before the number is placed between the
        // two string resources.
        delegate.setText(R.id.mine_apply_for_account_logout_phone_number_tv,
                TextBuilder.create()
                        .append(getString(R.string.mine_apply_for_account_with))
                        .append(CommonUtils.replaceRange(nickname, 3, 7, "****"))
                        .append(getString(R.string.mine_apply_for_account_binding_logout))
                        .build()
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //注销重新获取验证码
            case R.id.log_off_hint_get_code_tv:
                // Reachable only after the dialog exists, since this view is part of the dialog
                // layout and gets this listener when the dialog is built.
                requestMessageCode(PrefsFacade.getAvatarUrl());
                break;

            case R.id.mine_apply_for_account_agreement_selector_iv:
                // Flips the agreement state; the logout case below refuses to open the dialog
                // until it is checked.
                delegate.setAgreementChecked(!delegate.isAgreementChecked());
                break;

            case R.id.mine_apply_for_account_agreement_tv:
                CommonWebViewActivity.start(this, "https://www.edu-portal.example/acthtml/agreement.html",
                        "");
                break;

            //注销账号
            case R.id.mine_apply_for_account_logout_tv:
                // Without the agreement checked, only a toast is shown and no dialog is built.
                if (!delegate.isAgreementChecked()) {
                    showToast("请勾选《明远教育账号注销协议》");
                    return;
                }
                // Each press builds a fresh dialog and view, overwriting the dialog, getCodeView
                // and codeInput fields from any earlier one.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View customView = View.inflate(this, R.layout.account_logout_alert_layout, null);

                //取消和确定控件
                TextView cancel = customView.findViewById(R.id.account_logout_cancel_tv);
                TextView ok = customView.findViewById(R.id.account_logout_ok_tv);
                // Confirm starts dimmed and disabled until the watcher below sees exactly six
                // characters.
                ok.setAlpha(0.3f);
                ok.setEnabled(false);
                //获取验证码
                getCodeView = customView.findViewById(R.id.log_off_hint_get_code_tv);

                TextView logOffHintGetCodeDescTv = customView.findViewById(R.id.log_off_hint_get_code_desc_tv);
                codeInput = customView.findViewById(R.id.log_off_hint_input_code_et);
                codeInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Only a length of exactly 6 enables confirm; typing a 5th or 7th
                        // character dims and disables it again.
                        if (TextUtils.isEmpty(s) || s.length() != 6) {
                            ok.setAlpha(0.3f);
                            ok.setEnabled(false);
                        } else {
                            ok.setEnabled(true);
                            ok.setAlpha(1f);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Null-checked before showing the masked number the code is sent to.
                if (logOffHintGetCodeDescTv != null) {
                    String nickname = PrefsFacade.getAvatarUrl();
                    logOffHintGetCodeDescTv.setText(TextBuilder.create().append("验证码发送至").append(CommonUtils.replaceRange(nickname, 3, 7, "****")).append("，请注意查收").build());
                }


                builder.setView(customView);
                // Not cancelable, so back presses and outside touches do not close it; the cancel
                // button's dismiss is the path that closes it.
                builder.setCancelable(false);
                dialog = builder.show();

                // Stopping the timer on dismiss keeps a countdown from a closed dialog from
                // writing into the next dialog's getCodeView, which replaces this field.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cancelCountDown();
                    }
                });

                // All three dialog views share this activity's onClick, dispatched by view id.
                getCodeView.setOnClickListener(this);
                cancel.setOnClickListener(this);
                ok.setOnClickListener(this);

                break;

            //取消弹窗
            case R.id.account_logout_cancel_tv:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;

            //确定注销
            case R.id.account_logout_ok_tv:
                // Reached only while confirm is enabled, i.e. with six characters typed.
                submit();
                break;

        }
    }

    public void requestMessageCode(String phoneNumber) {
        // Without a connection only a toast is shown and no request is made.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }

        // onError is empty, so a failed request shows nothing and leaves the dialog as it was.
        addDisposable(LoginModel.getInstance().getData(
                LoginPolicies.smsCodePolicy(phoneNumber), new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((String) o);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    public void handleResponse(String s) {
                        GetMessageCodeBean baseBean = JsonParser.parse(
                                GetMessageCodeBean.class, s
                        );
                        // An unparsable response is dropped without feedback.
                        if (baseBean == null) {
                            return;
                        }
                        int code = baseBean.getCode();
                        // Code 1 means success; any other code shows the server's msg.
                        if (code == 1) {
                            //获取验证码成功
                            GetMessageCodeBean.Result result = baseBean.getResult();
                            if (result != null) {
                                // Stores the returned value for verifyAndLogOff; a null result
                                // skips both the toast and the countdown.
                                verifyCode = result.getCode();
                                showToast(getString(R.string.message_code_is_send_your_phone_success));
                                if (getCodeView != null) {
                                    // Resend is disabled for the countdown; resetGetCodeText
                                    // re-enables it when the timer finishes or is cancelled.
                                    getCodeView.setEnabled(false);
                                    getCodeView.setSelected(false);
                                    startCountDown();
                                }
                            }
                        } else {
                            String msg = baseBean.getMsg();
                            showToast(msg);
                        }
                    }
                }
        ));
    }

    private void submit() {
        // Empty input is ignored here; non-empty input goes on to be checked against verifyCode.
        if (!TextUtils.isEmpty(codeInput.getText().toString())) {
            verifyAndLogOff(codeInput.getText().toString(), verifyCode);
        }
    }

    //注销账号
    private void logOff() {
        // As with the SMS request, onError is empty, so a network failure here shows no message.
        addDisposable(LoginModel.getInstance().getData(
                LoginPolicies.logoutPolicy(), new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((String) o);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    public void handleResponse(String s) {
                        BaseBean baseBean = JsonParser.parse(
                                BaseBean.class, s
                        );

                        // A null parse shows the failure toast, a code other than 1 shows the
                        // server's msg, and only code 1 goes on to onLogOffSuccess.
                        if (baseBean == null) {
                            showToast("账号注销失败");
                            return;
                        }

                        int code = baseBean.getCode();

                        if (code != 1) {
                            String msg = baseBean.getMsg();
                            showToast(msg);
                            return;
                        }
                        onLogOffSuccess();
                        showToast("账号注销成功");
                    }
                }
        ));
    }

    public void onLogOffSuccess() {
        // Clears the local login, then posts a logged-out LoginAndLogoutEvent under the
        // "tag_login_and_logout" tag for its subscribers.
        LoginManager.getInstance().logout();
        EventBus.getDefault().post(new LoginAndLogoutEvent().setLogin(false), "tag_login_and_logout");

        Intent intent = new Intent();

        // This RESULT_OK with an empty intent is what the 1010 request made in start receives.
        setResult(RESULT_OK, intent);
        finish();
    }

    //验证码是否正确
    public void verifyAndLogOff(String inputCode, String verifyCode) {
        if (TextUtils.isEmpty(inputCode)) {
            showToast(getString(R.string.message_code_login_activity_input_right_verification_code));
            return;
        }
        // The typed code plus the getSalt value is MD5-hashed and must equal verifyCode exactly;
        // an empty verifyCode, as before any code request has succeeded, always fails.
        String md5Pwd = Md5Util.md5(inputCode + getSalt());
        if (!TextUtils.isEmpty(verifyCode) && TextUtils.equals(md5Pwd, verifyCode)) {
            logOff();
        } else {
            showToast(getString(R.string.message_code_login_activity_message_input_error));
        }
    }

    public void startCountDown() {
        // 60500 ms rather than 60000: the first tick comes with about 60500 ms left and 60500 /
        // 1000 = 60, so the label counts from 60 instead of 59.
        countDownTimer = new CountDownTimer(60500L, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59480 ms left shows 59.
                String seconds = String.valueOf(millisUntilFinished / 1000);
                updateCountDownText(seconds);
            }

            public void onFinish() {
                resetGetCodeText();
            }
        }.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            // onFinish is called directly so the text and enabled state are restored at once, then
            // cancel stops further ticks.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * The label is rebuilt on every tick as the seconds followed by two string resources.
     */
    public void updateCountDownText(String seconds) {
        StringBuilder builder = new StringBuilder();
        if (getCodeView != null) {
            getCodeView.setText(builder
                    .append(seconds)
                    .append(getString(R.string.message_code_activity_login_code_time_after))
                    .append(getString(R.string.message_code_activity_login_regain_send_code))
                    .toString());
        }
    }

    /**
     * Reverses what requestMessageCode did when the code was sent: the view is enabled and
     * selected again.
     */
    public void resetGetCodeText() {
        if (getCodeView != null) {
            getCodeView.setText(getResources().getString(R.string.message_code_activity_login_regain_send_code));
            getCodeView.setEnabled(true);
            getCodeView.setSelected(true);
        }
    }

    /**
     * Appended to the typed code before hashing in verifyAndLogOff; the comparison only matches if
     * verifyCode was produced the same way.
     */
    private String getSalt() {
        return "best@&$^";
    }
}
