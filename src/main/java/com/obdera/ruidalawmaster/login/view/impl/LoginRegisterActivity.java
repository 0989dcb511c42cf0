/*
 * Handles the first step of registration: it takes a phone number, checks it, and asks
 * LoginPresenter whether the number is already registered. The login button first requires a
 * network connection and a number that passes LoginDataUtil.isPhoneNumber, then stores the number
 * in phoneNum. The presenter answers through the LoginView callbacks: onDetach opens the
 * code-login screen, and onRetry opens the second registration step, both given phoneNum. Most of
 * the other callbacks in the contract do nothing here, and onResume backs out of the screen once a
 * login exists.
 */
package com.obdera.ruidalawmaster.login.view.impl;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.api.ApiException;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.mvp.Presenter;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.login.presenter.LoginPresenter;
import com.obdera.ruidalawmaster.login.util.LoginDataUtil;
import com.obdera.ruidalawmaster.login.model.manager.LoginManager;
import com.obdera.ruidalawmaster.login.model.entity.LoginResultBean;
import com.obdera.ruidalawmaster.login.view.contract.LoginView;

/**
 * 功能：注册第一步，发送验证码
 */
public class LoginRegisterActivity extends BaseMvpActivity implements View.OnClickListener, LoginView {
    /**
     * 手机号输入框
     */
    public EditText phoneInput;
    public Button loginButton;
    public ImageView clearButton;
    public LinearLayout backButton;
    public TextView titleView;
    public ImageView iconView;
    public TextView infoView;
    /**
     * Set only when the login button is tapped with a valid number. Both onDetach and onRetry
     * forward it, so it must be set before the presenter replies.
     */
    private String phoneNum = null;

    public static void start(Context context) {
        // A null context returns quietly. Otherwise the screen starts with a plain startActivity
        // and no extras.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Presenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.login_activity_register_layout);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void findViews() {
        backButton = (LinearLayout) findViewById(R.id.iv_back_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        phoneInput = (EditText) findViewById(R.id.et_username);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        loginButton = (Button) findViewById(R.id.btn_login);
        infoView = (TextView) findViewById(R.id.tv_info);
    }

    /**
     * 输入手机号长度只能为11位
     */
    @Override
    protected void setListeners() {
        backButton.setOnClickListener(LoginRegisterActivity.this);
        loginButton.setOnClickListener(LoginRegisterActivity.this);
        clearButton.setOnClickListener(LoginRegisterActivity.this);

        /**限制手机号长度为11位**/
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps only the first 11 characters and shows a toast when the input grows
                // longer. The delete re-runs the watcher, which then finds exactly 11 characters
                // and stops.
                if (!TextUtils.isEmpty(s)) {
                    // 大于11个字符的情况
                    if (s.length() > 11) {
                        s.delete(11, s.length());
                        Toast.makeText(LoginRegisterActivity.this, getString(R.string.login_length_tip), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Leaves the screen as soon as a login exists, for example after a later registration step
        // signs the user in and this screen resumes.
        if (LoginManager.isLogin()) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:
                this.onBackPressed();
                break;
            case R.id.iv_clear:
                phoneInput.setText("");
                break;

            case R.id.btn_login:
                // Checking the network first means an offline tap shows a toast and never reaches
                // the presenter.
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtils.showLong(this, getString(R.string.login_regist_net_error));
                    return;
                }
                // The number is trimmed before validation, so surrounding spaces do not make a
                // valid number fail isPhoneNumber.
                phoneNum = phoneInput.getText().toString().trim();
                if (LoginDataUtil.isPhoneNumber(phoneNum)) {
                    // 验证手机号码是否有效
                    sendCode();
                } else {
                    ToastUtils.showLong(this, getString(R.string.login_regist_phone_input_err));
                }
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        ((LoginPresenter) presenter).checkRegistered(phoneNum);
    }

    /**
     * 提示信息用ToastUtils展示
     * @param message
     */
    @Override
    public void showMessage(String message) {
        // Presenter messages appear as a toast here, not as the dialog the sign-in screen uses.
        ToastUtils.show(this, message);
    }

    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * 跳转到验证码登录页
     */
    @Override
    public void onDetach() {
        // Opens the code-login screen with the stored number, passing true as the third argument.
        LoginWithVerActivity.start(this, phoneNum, true);
    }

    /**
     * 跳转到注册第二步
     */
    @Override
    public void onRetry() {
        // Opens the second registration step with the stored number and false for its haveRegister
        // extra.
        LoginRegisterExecuteActivity.start(LoginRegisterActivity.this, phoneNum, false);
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void startCountDown() {

    }

    @Override
    public void requestVerCode() {

    }

    @Override
    public void onLoginSuccess(LoginResultBean bean) {

    }

    @Override
    public void onLoginFailed(LoginResultBean bean) {

    }
}
