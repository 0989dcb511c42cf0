/*
 * Lets a user set a new password for the uid passed in the launching intent. A
 * PasswordInputValidator is bound to the password field and reports validity. Its listener enables
 * the confirm button only when the input is valid and 6 to 20 characters long. The clear icon
 * shows only while the field has focus, and the eye icon switches between masked and plain text.
 * The button sends the uid and password to LoginPresenter.setNewPassword. Presenter callbacks show
 * a loading dialog and messages; the login-result callbacks do nothing.
 */
package com.obdera.ruidalawmaster.login.view.impl;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdera.error.ErrorType;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ActivityLauncher;
import com.obdera.ruidalawmaster.login.model.entity.LoginResultBean;
import com.obdera.ruidalawmaster.login.presenter.LoginPresenter;
import com.obdera.ruidalawmaster.login.util.PasswordInputValidator;
import com.obdera.ruidalawmaster.login.view.contract.LoginView;

/**
 * 用户设置新密码
 */
public class NewPwdActivity extends BaseMvpActivity implements View.OnClickListener,LoginView {

    private EditText passwordEdit;

    /**
     * The uid travels as the "uid" extra and is read again at click time. The launch goes through
     * ActivityLauncher instead of calling startActivity directly.
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, NewPwdActivity.class);
        intent.putExtra("uid", uid);
        ActivityLauncher.start(context, intent, true);
    }

    @Override
    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.login_new_pwd_layout);
        // Hides the v_line view as soon as the layout is inflated.
        findViewById(R.id.v_line).setVisibility(View.GONE);
    }

    @Override
    protected void findViews() {
        super.findViews();
        passwordEdit = findViewById(R.id.et_password);
        // The clear icon follows focus: visible while the field is focused, gone otherwise.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus){
                    findViewById(R.id.iv_pwd_clear).setVisibility(View.VISIBLE);
                }else {
                    findViewById(R.id.iv_pwd_clear).setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        findViewById(R.id.iv_pwd_clear).setOnClickListener(this);
        findViewById(R.id.iv_show_pwd).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        // The validator's listener adds its own length range on top of validity. For example, a
        // valid 5-character password leaves the button disabled, 6 enables it, and 21 disables it
        // again.
        validator = new PasswordInputValidator((Button) findViewById(R.id.btn_login));
        validator.bind(passwordEdit);

        validator.setValidateListener(new PasswordInputValidator.ValidateListener() {
            @Override
            public void onValidateResult(boolean isValid) {
                int length = passwordEdit.getText().toString().length();
                if (isValid && length>=6 && length <=20) {
                    findViewById(R.id.btn_login).setEnabled(true);
                }else {
                    findViewById(R.id.btn_login).setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pwd_clear:
                passwordEdit.getText().clear();
                break;

            // The toggle compares the whole input type with TEXT | PASSWORD; any other type goes
            // to the else branch. So the first tap on a masked field shows plain text, and the
            // second tap masks it again.
            case R.id.iv_show_pwd:
                //0x90:对应明文   0x81:密文
                if (passwordEdit.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    ((ImageView) findViewById(R.id.iv_show_pwd)).setImageResource(R.drawable.login_pwd_visiable);
                    // Only the visible-password variation is set here, without TYPE_CLASS_TEXT, so
                    // the next comparison fails and the branch below restores masking.
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ((ImageView) findViewById(R.id.iv_show_pwd)).setImageResource(R.drawable.login_pwd_unvisiable);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

            // The uid is read from the intent at click time; getStringExtra returns null if the
            // screen was started without it.
            case R.id.btn_login:
                ((LoginPresenter) presenter).setNewPassword(getIntent().getStringExtra("uid"), passwordEdit.getText().toString());

                break;


            default:
                break;

        }
    }

    @Override
    public void hideLoading() {
        // Loading is hidden by setting the message to an empty string.
        setMessage("");
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void showMessage(String msg) {
        // This calls the two-argument showMessage overload with the same text twice, not itself,
        // so it does not recurse.
        showMessage(msg, msg);
    }

    /**
     * Countdown, error, login-result, code-request, retry and detach callbacks have no effect on
     * this screen.
     */
    @Override
    public void startCountDown() {

    }

    @Override
    public void showError(ErrorType errorType) {

    }

    @Override
    public void onLoginSuccess(LoginResultBean result) {

    }

    @Override
    public void onLoginFailed(LoginResultBean result) {

    }

    @Override
    public void requestVerCode() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onDetach() {

    }
}
