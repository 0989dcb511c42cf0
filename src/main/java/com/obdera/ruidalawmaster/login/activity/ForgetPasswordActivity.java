/*
 * Collects a phone number for the password-reset, phone-change and phone-binding flows and hands
 * it to the SMS code screen. The mode string arrives as the "fromType" extra and sets the view's
 * titles in initData. It is then passed unchanged to InputMessageCodeActivity, after which this
 * screen finishes.
 */
package com.obdera.ruidalawmaster.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.login.view.ForgetPasswordView;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;

/**
 * 描述:忘记密码
 */
public class ForgetPasswordActivity extends ActivityPresenter<ForgetPasswordView> implements View.OnClickListener
{

    /**
     * Mode string from the launching intent; stays null when no intent was delivered.
     */
    private String fromType;

    @Override
    protected Class<ForgetPasswordView> getDelegateClass() {
        return ForgetPasswordView.class;
    }

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            fromType = intent.getStringExtra("fromType");
        }
    }

    @Override
    protected void initData() {
        delegate.updateTexts(fromType);
        // Only the close icon and the get-code text are routed to onClick.
        delegate.setClickListeners(this, R.id.forget_the_password_close_iv, R.id.forget_the_password_get_the_verify_code_tv);
    }

    @Override
    protected void initView() {
        setStatusBar(0, false, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.forget_the_password_close_iv:
            finish();
            break;
        case R.id.forget_the_password_get_the_verify_code_tv:
            submitPhone();
            break;
        }
    }

    /**
     * 提交手机号
     */
    public void submitPhone() {
        String phoneNumber = delegate.getPhone();
        // Empty input returns silently, with no toast.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // Only the length is checked, not the content: a 10-character entry such as "1380013800"
        // shows the toast, and any 11 characters pass.
        if (phoneNumber.length() != 11) {
            ToastUtil.show(this, getString(R.string.message_code_login_activity_input_right_phone_number));
            return;
        }
        InputMessageCodeActivity.start(this, phoneNumber, fromType);
        // Finishing here means Back on the code screen does not return to this page.
        finish();
    }

    public static void start(Context context, String fromType) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }
}
