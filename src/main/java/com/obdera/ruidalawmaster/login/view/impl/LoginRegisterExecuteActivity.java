/*
 * Handles the second step of registration: the SMS code is requested as soon as the screen opens,
 * and the user then enters the code and a password and accepts the agreement. The number arrives
 * in the "phoneNum" extra and is kept in phoneNum for every later presenter call. The login button
 * checks the network, the code, the password length and the agreement in that order, then asks the
 * presenter to verify the code. The presenter's requestVerCode callback sends the actual
 * registration with the number, code and password. onLoginSuccess stores the login and finishes
 * the screen.
 */
package com.obdera.ruidalawmaster.login.view.impl;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.api.ApiException;
import com.obdera.ruidalawmaster.common.view.titlebar.TitleBar;
import com.obdera.mvp.Presenter;
import com.obdera.dlconfig.common.util.DialogUtils;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.login.util.AgreementSpanBuilder;
import com.obdera.ruidalawmaster.login.presenter.LoginPresenter;
import com.obdera.ruidalawmaster.login.util.LoginDataUtil;
import com.obdera.ruidalawmaster.login.model.manager.LoginManager;
import com.obdera.ruidalawmaster.login.model.entity.LoginResultBean;
import com.obdera.ruidalawmaster.login.view.contract.LoginView;

/**
 * 功能：输入验证码第二步
 */
public class LoginRegisterExecuteActivity extends BaseMvpActivity implements View.OnClickListener, LoginView {

    public ImageView agreementCheck;
    public LinearLayout backButton;
    public TextView infoView;
    public EditText codeInput;
    public TextView countdownView;
    public EditText passwordInput;
    public Button loginButton;
    /**
     * Read once in initData from the "phoneNum" extra and reused for sending codes, verifying them
     * and registering.
     */
    private String phoneNum;

    public static void start(Context context, String phoneNum, boolean isLoginReg) {
        // A null context returns without starting anything. The number and the flag are passed as
        // the "phoneNum" and "haveRegister" extras.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginRegisterExecuteActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("haveRegister", isLoginReg);
        context.startActivity(intent);
    }

    @Override
    protected Presenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.login_activity_register_execute_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        // Sends the first code as soon as the screen is created, so the user does not need to tap
        // the send-code label.
        phoneNum = getIntent().getStringExtra("phoneNum");
        ((LoginPresenter) presenter).sendVerifyCode(phoneNum);
    }

    @Override
    protected void findViews() {
        backButton = (LinearLayout) findViewById(R.id.iv_back_btn);
        infoView = (TextView) findViewById(R.id.tv_info);
        agreementCheck = (ImageView) findViewById(R.id.agreement_check_iv);
        agreementCheck.setOnClickListener(this);

        codeInput = (EditText) findViewById(R.id.et_login_ver);
        countdownView = (TextView) findViewById(R.id.tv_message_state);
        // The countdown label also works as a resend button; each tap sends a new code to the same
        // number.
        countdownView.setOnClickListener(this);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);

        // 创建一个SpannableString对象
        SpannableStringBuilder style = AgreementSpanBuilder.buildLoginAgreementSpan(LoginRegisterExecuteActivity.this, getString(R.string.user_login_tip));
        // The agreement text needs the SPANNABLE buffer and LinkMovementMethod for its clickable
        // spans to react to taps.
        infoView.setText(style, TextView.BufferType.SPANNABLE);
        // 设置可点击
        infoView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Backs out once a login exists, so a finished registration does not leave this form on
        // the stack.
        if(LoginManager.isLogin()){
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_btn:
                onBackPressed();
                break;
            case R.id.tv_message_state:
                ((LoginPresenter) presenter).sendVerifyCode(phoneNum);
                break;
            case R.id.btn_login:
                // The checks run in order and each one returns early: network first, then an empty
                // code, then the password length, then the agreement.
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtils.showLong(this, getString(R.string.login_regist_net_error));
                    return;
                }
                if (codeInput.getText().toString() == null || codeInput.getText().toString().length() == 0) {
                    ToastUtils.show(this, getString(R.string.please_regist_input_verify_code));
                    return;
                }
                // Accepts passwords of 6 to 20 characters, both limits included. For example, a
                // 5-character or a 21-character password shows a toast and stops here.
                if (passwordInput.getText().toString().length() < 6 || passwordInput.getText().toString().length() > 20) {
                    ToastUtils.show(this, getString(R.string.login_please_input_correct_pwd));
                    return;
                }
                if (!agreementCheck.isSelected()) {
                    DialogUtils.showTip(this, getString(R.string.please_select_agree));
                    return;
                }
                ((LoginPresenter) presenter).verifyCode(phoneNum, codeInput.getText().toString());
                break;
            case R.id.agreement_check_iv:
                if (!agreementCheck.isSelected()) {
                    agreementCheck.setSelected(true);
                } else {
                    agreementCheck.setSelected(false);
                }
                break;
        }
    }


    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }



    @Override
    public void showMessage(String message) {
        ToastUtils.show(this, message);
    }


    /**
     * Starts a countdown of 90000L on the send-code label.
     */
    @Override
    public void startCountDown() {
        countDown((TextView) findViewById(R.id.tv_message_state), 90000L);
    }

    @Override
    public void showError(ApiException e) {

    }

    /**
     * Presenter callback that performs the registration itself, using the stored number and the
     * code and password currently typed in the fields.
     */
    @Override
    public void requestVerCode() {
        ((LoginPresenter) presenter).register(phoneNum, codeInput.getText().toString(),
                passwordInput.getText().toString());
    }

    @Override
    public void onLoginSuccess(LoginResultBean bean) {
        // Only stores the login state and finishes. If handleLoginSuccess makes
        // LoginManager.isLogin() true, the first registration screen and the sign-in screen also
        // close themselves in their onResume.
        LoginDataUtil.handleLoginSuccess();
        finish();
    }

    @Override
    public void onLoginFailed(LoginResultBean bean) {

    }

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
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public void onDetach() {

    }
}
