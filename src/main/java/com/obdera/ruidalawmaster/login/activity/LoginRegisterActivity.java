/*
 * Starts a verification-code login for an 11-digit phone number, or switches to password or
 * third-party login. The phone number arrives as the "phone" extra, is read in handleIntent and is
 * handed to the view in initData; clicks are then routed by view id in onClick. Getting a code and
 * every third-party login first require the agreement view to be selected, and each path that
 * moves on finishes this screen.
 */
package com.obdera.ruidalawmaster.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.login.PasswordLoginActivity;
import com.obdera.ruidalawmaster.login.view.VerifyCodeLoginView;
import com.obdera.ruidalawmaster.login.util.LoginResultHandler;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录注册界面
 */
public class LoginRegisterActivity extends ActivityPresenter<VerifyCodeLoginView> implements View.OnClickListener {

    //传入的手机号
    private String phone;

    /**
     * The number is stored under the "phone" key that handleIntent reads back.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // With a null intent, phone stays null when initData passes it to the view.
        if (intent != null) {
            phone = intent.getStringExtra("phone");
        }
    }

    @Override
    protected void initView() {
        setStatusBar(0, false, false);
    }

    @Override
    protected void initData() {
        // Registers the close, get-code, password-login and three third-party views on this
        // listener.
        delegate.setClickListeners(this, R.id.verify_code_wechat_login_iv, R.id.verify_code_qq_login_iv,
                R.id.verify_code_weibo_login_iv, R.id.verify_code_password_login_rl,
                R.id.get_the_verify_code_tv, R.id.verify_code_login_close_iv);
        delegate.setPhone(phone);
    }

    @Override
    protected Class<VerifyCodeLoginView> getDelegateClass() {
        return VerifyCodeLoginView.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //验证码登录界面关闭
            case R.id.verify_code_login_close_iv:
                finish();
                break;
            //获取验证码
            case R.id.get_the_verify_code_tv:
                // The selected state of agreementIv is the agreement check; when unselected, only
                // a toast is shown.
                if (!delegate.agreementIv.isSelected()) {
                    showToast("请勾选使用协议");
                    return;
                }
                requestVerifyCode(delegate.phoneEt);
                break;
            //密码登录
            case R.id.verify_code_password_login_rl:
                // Hands the current phone text to password login, suppresses the transition
                // animation and finishes, so the two login screens replace each other.
                PasswordLoginActivity.start(this, delegate.getPhone());
                //取消切换动画
                overridePendingTransition(0, 0);

                finish();
                break;

            //微信登录
            case R.id.verify_code_wechat_login_iv:
                if (!delegate.agreementIv.isSelected()) {
                    showToast("请勾选使用协议");
                    return;
                }
                // If checkShareInstalled returns false the screen stays open; otherwise it
                // finishes and the transparent screen starts with 1 for SHARE_MEDIA.WEIXIN, as QQ
                // uses 2 and SINA 3.
                if (!LoginResultHandler.getInstance().checkShareInstalled(this, SHARE_MEDIA.WEIXIN)){
                return;}
                finish();
                ThirdPartyLoginTransparentActivity.start(this, 1);
                break;
            //QQ登录
            case R.id.verify_code_qq_login_iv:
                if (!delegate.agreementIv.isSelected()) {
                    showToast("请勾选使用协议");
                    return;
                }
                if (!LoginResultHandler.getInstance().checkShareInstalled(this, SHARE_MEDIA.QQ)) {
                    return;
                }
                finish();
                ThirdPartyLoginTransparentActivity.start(this, 2);
                break;
            //微博登录
            case R.id.verify_code_weibo_login_iv:
                if (!delegate.agreementIv.isSelected()) {
                    showToast("请勾选使用协议");
                    return;
                }
                if (!LoginResultHandler.getInstance().checkShareInstalled(this, SHARE_MEDIA.SINA)) {
                    return;
                }
                finish();
                ThirdPartyLoginTransparentActivity.start(this, 3);
                break;
        }
    }

    //获取验证码
    public void requestVerifyCode(EditText editView) {
        String phoneNumber = editView.getText().toString();
        // Empty input returns silently; any length other than 11, such as a 10-digit entry, gets a
        // toast.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (phoneNumber.length() != 11) {
            showToast(getString(R.string.message_code_login_activity_input_right_phone_number));
            return;
        }
        // The number goes on with the "phone_login" type.
        InputMessageCodeActivity.start(this, phoneNumber, "phone_login");
        // Once the code screen is started, the Activity the EditText's context refers to is
        // closed.
        Activity context = (Activity) editView.getContext();
        if (context != null) {
            context.finish();
        }
    }
}
