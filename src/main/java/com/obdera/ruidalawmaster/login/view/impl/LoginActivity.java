/*
 * Shows the sign-in screen in one of two modes chosen by the EXTRA_TYPE intent extra: phone number
 * and password, or phone number and SMS code. findViews reads the mode and shows or hides the
 * matching layouts, setListeners wires the clicks, the input validator and the agreement text, and
 * onClick turns taps into LoginPresenter calls. Results come back through the LoginView callbacks,
 * which show dialogs, start the countdown, send the code or open the main screen. The loginType
 * field is the shared state: it is set once in findViews and later picks which presenter call the
 * login button makes.
 */
package com.obdera.ruidalawmaster.login.view.impl;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.api.ApiException;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.mvp.Presenter;
import com.obdera.dlconfig.common.util.DensityUtils;
import com.obdera.dlconfig.common.util.DialogUtils;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.framework.log.Logger;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.main_page.MainActivity;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.login.util.AgreementSpanBuilder;
import com.obdera.ruidalawmaster.login.presenter.LoginPresenter;
import com.obdera.ruidalawmaster.login.util.LoginDataUtil;
import com.obdera.ruidalawmaster.login.util.PasswordInputValidator;
import com.obdera.ruidalawmaster.login.model.manager.LoginManager;
import com.obdera.ruidalawmaster.login.model.entity.LoginResultBean;
import com.obdera.ruidalawmaster.login.view.contract.LoginView;

/**
 * 功能：登录界面
 */
public class LoginActivity extends BaseMvpActivity implements View.OnClickListener, LoginView {

    /**
     * The selected state of this image is the only record of whether the user accepted the
     * agreement. onClick flips it, and the login button refuses to proceed while it is unselected.
     */
    private ImageView agreementCheck;
    private EditText usernameInput;
    private EditText loginCodeInput;
    private EditText passwordInput;
    private LinearLayout backButton;
    private TextView registerView;
    private TextView infoView;
    private RelativeLayout pwdLayout;
    private LinearLayout verLayout;
    private LinearLayout findPwdLayout;
    /**
     * Holds PWD_LOGIN (0) or CODE_LOGIN (1), read from the intent in findViews. Any other value,
     * such as 2, falls to the switch default and leaves the layouts as the XML has them. The login
     * button then takes the code branch, because onClick only tests for PWD_LOGIN.
     */
    private int loginType = 0;
    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final int PWD_LOGIN = 0;
    private static final int CODE_LOGIN = 1;

    /**
     * 开启MVPActivity时，初始化Presenter
     */
    @Override
    protected Presenter initPresenter() {
        return createPresenter();
    }

    /**
     * 跳转到登录界面
     */
    public static void startLogin(Context context, boolean isNeedFinish) {
        // A null context returns without launching anything. isNeedFinish is passed unchanged to
        // ActivityLauncher, together with an intent that asks for password mode.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_TYPE, PWD_LOGIN);
        ActivityLauncher.launch(context, intent, isNeedFinish);
    }

    /**
     * 跳转到快捷登陆
     *
     * @param context
     */
    public static void startFastLogin(Context context) {
        // Opens a new LoginActivity in code mode and passes false, so the screen that started it
        // stays on the back stack below it.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_TYPE, CODE_LOGIN);
        ActivityLauncher.launch(context, intent, false);
    }


    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.login_activity_code_layout);
    }

    @Override

    protected void findViews() {
        // Without an intent, loginType keeps its default of PWD_LOGIN. The same default applies
        // when the extra is absent.
        Intent intent = getIntent();
        if (intent != null) {
            loginType = intent.getIntExtra(EXTRA_TYPE, PWD_LOGIN);
        }
        pwdLayout = (RelativeLayout) findViewById(R.id.rl_pwd);
        verLayout = (LinearLayout) findViewById(R.id.ll_ver);
        findPwdLayout = (LinearLayout) findViewById(R.id.ll_find_pwd);

        // Password mode shows the password row and the find-password link. Code mode shows only
        // the verification row. Both layouts must be looked up before this switch runs.
        switch (loginType) {
            case PWD_LOGIN:
                verLayout.setVisibility(View.GONE);
                findPwdLayout.setVisibility(View.VISIBLE);
                pwdLayout.setVisibility(View.VISIBLE);
                break;
            case CODE_LOGIN:
                verLayout.setVisibility(View.VISIBLE);
                findPwdLayout.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        registerView = (TextView) findViewById(R.id.tv_register);
        backButton = (LinearLayout) findViewById(R.id.iv_back_btn);
        usernameInput = (EditText) findViewById(R.id.et_username);
        // The clear icon is visible only while the username field has focus, so the clear button
        // can only be tapped on the field being edited.
        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    LoginActivity.this.findViewById(R.id.iv_clear).setVisibility(View.VISIBLE);
                else
                    LoginActivity.this.findViewById(R.id.iv_clear).setVisibility(View.GONE);
            }
        });
        loginCodeInput = (EditText) findViewById(R.id.et_login_ver);
        passwordInput = (EditText) findViewById(R.id.et_password);
        // Same focus rule as the username field, applied to the password clear icon.
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    LoginActivity.this.findViewById(R.id.iv_pwd_clear).setVisibility(View.VISIBLE);
                else
                    LoginActivity.this.findViewById(R.id.iv_pwd_clear).setVisibility(View.GONE);
            }
        });
        /**限制手机号长度为11位**/
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Caps the input at 11 characters. For example, pasting 13 digits deletes
                // characters 11 to 13, leaves the first 11 and shows a toast. The delete triggers
                // this watcher again, but that second pass sees a length of exactly 11 and stops.
                if (!TextUtils.isEmpty(s)) {
                    // 大于11个字符的情况
                    if (s.length() > 11) {
                        s.delete(11, s.length());
                        Toast.makeText(LoginActivity.this, getString(R.string.login_length_tip), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Widens the tap targets of the two small text links. The numbers are passed unchanged to
        // DensityUtils for each side.
        DensityUtils.expandTouchArea(findViewById(R.id.tv_fast_login),100,100,100,100);
        DensityUtils.expandTouchArea(findViewById(R.id.tv_forget_password),100,100,100,100);
    }

    @Override
    protected void setListeners() {
        registerView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // These two views are looked up here rather than in findViews, so they stay null until
        // setListeners has run.
        infoView = (TextView) findViewById(R.id.tv_info);
        agreementCheck = (ImageView) findViewById(R.id.agreement_check_iv);
        agreementCheck.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_fast_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.tv_message_state).setOnClickListener(this);
        // The validator watches both the username and the password field. Its listener only ever
        // enables the login button; this code never disables it again.
        validator = new PasswordInputValidator((Button) findViewById(R.id.btn_login));
        validator.bindInputs(usernameInput, passwordInput);
        validator.setValidateListener(new PasswordInputValidator.ValidateListener() {
            @Override
            public void onValidate(boolean isValide) {
                if (isValide) {
                    findViewById(R.id.btn_login).setEnabled(true);
                }
            }
        });
        findViewById(R.id.iv_clear).setOnClickListener(this);
        findViewById(R.id.iv_pwd_clear).setOnClickListener(this);
        findViewById(R.id.iv_show_pwd).setOnClickListener(this);

        // Fills the fields with the username and password that LoginManager returns. This runs
        // after the validator is bound, so the validator sees the prefilled text.
        usernameInput.setText(LoginManager.getInstance().getUserName());
        passwordInput.setText(LoginManager.getInstance().getPassword());

        // 创建一个SpannableString对象
        SpannableStringBuilder style = AgreementSpanBuilder.buildLoginAgreementSpan(LoginActivity.this,
                getString(R.string.user_login_tip));
        // The text must be set as SPANNABLE and given LinkMovementMethod, or the clickable
        // agreement spans would not react to taps.
        infoView.setText(style, TextView.BufferType.SPANNABLE);
        // 设置可点击
        infoView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes this screen on return once a login exists, for example after the registration
        // flow has signed the user in.
        if (LoginManager.isLogin()) {
            finish();
        }
    }


    @Override
    public void hideLoading() {
        hideProgress("");
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void showMessage(String message) {
        // Shows the message in a dialog, passing the same string for both arguments.
        showDialog(message, message);
    }

    /**
     * 登录成功
     *
     * @param loginResultBean
     */
    @Override
    public void onLoginSuccess(LoginResultBean loginResultBean) {
        // Stores the login state before opening MainActivity, then finishes so that Back from the
        // main screen does not return here.
        LoginDataUtil.handleLoginSuccess();
        MainActivity.start(LoginActivity.this);
        finish();
    }

    @Override
    public void onLoginFailed(LoginResultBean loginResultBean) {

    }


    @Override
    public void startCountDown() {
        // Re-enables the login button and starts a countdown of 90000L on the send-code label.
        findViewById(R.id.btn_login).setEnabled(true);
        countDown((TextView) findViewById(R.id.tv_message_state), 90000L);
    }

    /**
     * 处理快捷登陆的验证码
     */
    @Override
    public void requestVerCode() {
        ((LoginPresenter) presenter).sendLoginCode(usernameInput.getText().toString());
    }

    /**
     * Presenter callback: sends a verification code to the number currently typed in the username
     * field.
     */
    @Override
    public void onDetach() {
        ((LoginPresenter) presenter).sendVerifyCode(usernameInput.getText().toString());
    }

    /**
     * 请先注册
     */
    @Override
    public void onRetry() {
        // Presenter callback: only shows a "please register first" toast and goes no further.
        ToastUtils.show(this, getString(R.string.please_regist_first));
    }

    /**
     * 错误信息
     * @param e
     */
    @Override
    public void showError(ApiException e) {
        showDialog(e.getMessage(), "\u5f02\u5e38\u4fe1\u606f\u63d0\u793a");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pwd_clear:
                passwordInput.getText().clear();
                break;
            case R.id.iv_clear:
                usernameInput.getText().clear();
                break;
            // Tapping the send-code label does not send a code directly. It asks the presenter
            // whether the number is registered, and the answer comes back through LoginView
            // callbacks such as onDetach (which sends the code) or onRetry (which shows the
            // toast).
            case R.id.tv_message_state:
                ((LoginPresenter) presenter).checkRegistered(usernameInput.getText().toString());
                Logger.d("dev-LoginActivity","\u5012\u8ba1\u65f6");
                break;
            case R.id.tv_forget_password://忘记密码
                LoginRestPswActivity.start(this);
                break;
            case R.id.tv_fast_login://快捷登陆
                // Stacks a new code-mode LoginActivity on top of this one instead of switching the
                // current screen's mode.
                startFastLogin(this);
                break;
            case R.id.iv_back_btn:
                finish();
                break;
            case R.id.tv_register://注册
                LoginRegisterActivity.start(LoginActivity.this);
                break;
            case R.id.btn_login:
                // The agreement check comes before everything else, so no presenter call is made
                // until the box is selected.
                if (!agreementCheck.isSelected()) {
                    DialogUtils.showTip(this, getString(R.string.please_select_agree));
                    return;
                }
                // Password mode sends the username and password. Every other mode sends the
                // username with the typed SMS code to verifyCode.
                if (loginType == PWD_LOGIN) {
                    ((LoginPresenter) presenter).loginByPassword(usernameInput.getText().toString(),
                            passwordInput.getText().toString());
                } else {
                    ((LoginPresenter) presenter).verifyCode(usernameInput.getText().toString(),
                            loginCodeInput.getText().toString());
                }
                break;
            case R.id.agreement_check_iv:
                if (!agreementCheck.isSelected()) {
                    agreementCheck.setSelected(true);
                } else {
                    agreementCheck.setSelected(false);
                }
                break;
            // The field counts as hidden only when its input type is exactly TYPE_CLASS_TEXT |
            // TYPE_TEXT_VARIATION_PASSWORD. Revealing the password sets
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD on its own, which no longer matches that value,
            // so the next tap takes the else branch and hides it again.
            case R.id.iv_show_pwd:
                // 如果输入框是密码框，那么进行切换
                if (passwordInput.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    ((ImageView) findViewById(R.id.iv_show_pwd))
                            .setImageResource(R.drawable.login_pwd_visiable);// 切换成显示图标
                    // 设置为明文密码
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                } else {
                    ((ImageView) findViewById(R.id.iv_show_pwd))
                            .setImageResource(R.drawable.login_pwd_unvisiable);// 切换成隐藏图标
                    // 设置为密码类型
                    passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                break;
        }
    }

    /**
     * Returns no title bar. This screen uses the back button from its own layout.
     */
    @Override
    public TitleBar createTitleBar() {
        return null;
    }
}
