/*
 * Binds the password login layout, builds the clickable agreement text and keeps the checkbox and
 * login button states that the activity reads. The checkbox flips its selected state on each tap,
 * and the activity treats selected as agreed. Two text watchers share a pair of flags: the login
 * button becomes clickable and selected only when the phone has exactly 11 characters and the
 * password is not empty. The activity reads the public fields and getters, so those are only
 * usable after bindActivity.
 */
package com.obdera.ruidalawmaster.login;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.login.util.AgreementSpanBuilder;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * 密码登录页
 */
public class PasswordLoginDelegate extends BaseMvpView {

    /**
     * These stay null until bindActivity; the activity reads agreementCheckIv's selected state
     * directly.
     */
    public EditText phoneEt;
    public EditText passwordEt;
    public ImageView agreementCheckIv;
    public TextView agreementTv;
    public TextView loginTv;
    /**
     * Each flag is written by its own watcher and read by the other, so the button reflects the
     * latest state of both fields.
     */
    private boolean phoneValid = false;
    private boolean passwordValid = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_login_layout;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    @Override
    public void bindActivity() {
        agreementCheckIv = (ImageView) findView(R.id.password_login_agreement_check_iv);
        agreementTv = (TextView) findView(R.id.password_login_agreement_tv);
        loginTv = (TextView) findView(R.id.password_login_tv);

        //创建spannable
        SpannableStringBuilder builder = AgreementSpanBuilder
            .buildLoginAgreementSpan(getActivity(),
                getActivity().getString(R.string.login_agree_the_agreement));
        // The spannable buffer type keeps the span objects the agreement builder attached.
        agreementTv.setText(builder, TextView.BufferType.SPANNABLE);
        //为了使span可点击，必须该设置movementMethod
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        agreementCheckIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementCheckIv.isSelected()) {
                    agreementCheckIv.setSelected(false);
                } else {
                    agreementCheckIv.setSelected(true);
                }
            }
        });

        phoneEt = (EditText) findView(R.id.password_login_input_phone_et);
        passwordEt = (EditText) findView(R.id.password_login_input_password_et);
        phoneEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly 11 characters count. For example, 10 or 12 digits disable the
                // button, while 11 digits with the password "a" already typed enable it.
                if (s.length() == 11) {
                    phoneValid = true;
                    if (passwordValid) {
                        updateLoginButton(true, loginTv);
                    } else {
                        updateLoginButton(false, loginTv);
                    }
                } else {
                    phoneValid = false;
                    updateLoginButton(false, loginTv);
                }
            }
        });

        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty password counts as valid; no length or content rule applies.
                if (s.length() > 0) {
                    passwordValid = true;
                    if (phoneValid) {
                        updateLoginButton(true, loginTv);
                    } else {
                        updateLoginButton(false, loginTv);
                    }
                } else {
                    passwordValid = false;
                    updateLoginButton(false, loginTv);
                }
            }
        });
    }

    /**
     * Unlike the setter, this has no null check, so calling it before bindActivity fails.
     */
    public String getPhone() {
        return phoneEt.getText().toString();
    }

    /**
     * Skips silently when the view is not bound yet. Otherwise setting text fires the phone
     * watcher like typing would.
     */
    public void setPhone(String content) {
        if (phoneEt != null) {
            phoneEt.setText(content);
        }
    }

    public String getPassword(){
        return passwordEt.getText().toString();
    }

    public void setPassword(String content) {
        if (passwordEt != null) {
            passwordEt.setText(content);
        }
    }

    //更新登录按钮状态
    public void updateLoginButton(boolean valid, TextView loginTv) {
        if (valid) {
            loginTv.setClickable(true);
            loginTv.setSelected(true);
        } else {
            loginTv.setClickable(false);
            loginTv.setSelected(false);
        }
    }
}
