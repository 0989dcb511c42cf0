/*
 * Signs in an already registered phone number with a one-time verification code. The phone number
 * and registration flag arrive as intent extras from start, and initData reads them and asks the
 * LoginPresenter to prepare a code for that number. Tapping the message view repeats that request.
 * The presenter calls back through the LoginView methods: startCountDown runs a 90-second
 * countdown on the message view, requestVerCode forwards to sendVerCode, and onLoginSuccess
 * announces the login and closes the screen. The login button reaches the presenter only when the
 * network is available and the code field is non-empty.
 */
package com.obdera.ruidalawmaster.login.view.impl;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.error.ErrorType;
import com.obdera.framework.log.Logger;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.login.model.entity.LoginResultBean;
import com.obdera.ruidalawmaster.login.model.user.LoginManager;
import com.obdera.ruidalawmaster.login.presenter.LoginPresenter;
import com.obdera.ruidalawmaster.login.util.LoginDataUtil;
import com.obdera.ruidalawmaster.login.view.contract.LoginView;

/**
 * 已注册，验证码登录
 */
public class LoginWithVerActivity extends BaseMvpActivity implements View.OnClickListener, LoginView {

    public LinearLayout backBtn;
    private TextView phoneHaveRegisterText;
    public EditText verCodeEdit;
    public TextView  messageStateView;
    public Button    loginButton;
    private String phoneNum;
    private Boolean haveRegister;

    private String  logTag = "xyz-LoginWithVerActivity";

    /**
     * Returns silently on a null context, so callers need no null check. The extra keys "phoneNum"
     * and "haveRegister" must match the ones initData reads.
     */
    public static void start(Context context, String phone, boolean haveRegister) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginWithVerActivity.class);
        intent.putExtra("phoneNum", phone);
        intent.putExtra("haveRegister", haveRegister);

        context.startActivity(intent);
    }


    @Override
    protected void setLayout() {
        setContentView(R.layout.login_activity_with_ver_layout);
    }

    @Override
    protected void initData() {
        super.initData();

        phoneNum = getIntent().getStringExtra("phoneNum");
        // If the extra is absent, the flag defaults to false.
        haveRegister = getIntent().getBooleanExtra("haveRegister",false);
        ((LoginPresenter) presenter).prepareVerCode(phoneNum);

    }

    @Override
    protected void findViews() {
        backBtn = findViewById(R.id.iv_back_btn);
        phoneHaveRegisterText = findViewById(R.id.tv_phone_have_register);
        verCodeEdit = findViewById(R.id.et_login_ver);
        messageStateView = findViewById(R.id.tv_message_state);
        loginButton = findViewById(R.id.btn_login);

        // phoneNum fills the tip's format placeholder, so it has to be read from the intent before
        // this line runs.
        phoneHaveRegisterText.setText(String.format(getString(R.string.login_have_register_tip), phoneNum));
    }

    @Override
    protected void setListeners() {
        backBtn.setOnClickListener(this);
        messageStateView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a login has already completed by the time this screen returns to the foreground, it
        // closes itself instead of waiting for a code.
        if (LoginManager.isLoggedIn()) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:
                onBackPressed();
                break;
            // Asks the presenter again for a code for the same number, which lets the user resend
            // from the message view.
            case R.id.tv_message_state:
                ((LoginPresenter) presenter).prepareVerCode(phoneNum);
                break;
            case R.id.btn_login:
                // The checks run in order: network first with a long toast, then an empty code
                // with a short toast. Only when both pass does loginWithVerCode receive the phone
                // and the entered text.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showLong(this, getString(R.string.login_regist_net_error));
                } else if (verCodeEdit.getText().toString() == null
                        || verCodeEdit.getText().toString().length() == 0) {
                    //验证吗为空
                    ToastUtils.showShort(this, getString(R.string.please_regist_input_verify_code));
                } else {
                    ((LoginPresenter) presenter).loginWithVerCode(phoneNum, verCodeEdit.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }



    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(this, msg);
    }

    /**
     * 90 * 1000 gives 90000 ms, cast to long for the countdown helper. The view looked up is the
     * same tv_message_state that messageStateView holds.
     */
    @Override
    public void startCountDown() {
        //消息按钮倒计时
        LoginWithVerActivity.this.startCountDown((TextView)findViewById(R.id.tv_message_state), (long) (90 * 1000));
    }

    /**
     * The presenter calls this when a code must actually be sent, and it forwards the stored phone
     * number to sendVerCode.
     */
    @Override
    public void requestVerCode() {
        ((LoginPresenter) presenter).sendVerCode(phoneNum);
    }

    @Override
    public void showError(ErrorType errorType) {
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSuccess(LoginResultBean result) {
        Logger.d(logTag, "loginSuccess");
        // Other listeners are notified through LoginDataUtil first, and then this screen finishes,
        // returning the user to the previous one.
        LoginDataUtil.notifyLoginSuccess();

        finish();

    }

    @Override
    public void onLoginFailed(LoginResultBean result) {
    }

    /**
     * No title bar is created; the layout supplies its own back control, iv_back_btn.
     */
    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * The loading, error, failure, retry and detach callbacks have no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRetry() {

    }


    @Override
    public void onDetach() {

    }
}
