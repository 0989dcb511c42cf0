/*
 * Runs a phone-and-password login screen whose views are held by PasswordLoginDelegate. The start
 * helper passes a phone number through the intent, handleIntent reads it, and initData pushes it
 * into the delegate and routes clicks to this activity. A click leads to one of three things: a
 * third-party login, the message-code or forget-password screens, or a password login. The
 * password login checks the network and the input, sends the request through LoginModel and hands
 * the JSON reply to handleLoginResult. A successful reply saves the user and token, posts a login
 * event and closes the screen, while code 60003 opens a password-change dialog instead.
 */
package com.obdera.ruidalawmaster.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.login.activity.ForgetPasswordActivity;
import com.obdera.ruidalawmaster.login.activity.InputMessageCodeActivity;
import com.obdera.ruidalawmaster.login.activity.LoginRegisterActivity;
import com.obdera.ruidalawmaster.login.activity.ThirdPartyLoginTransparentActivity;
import com.obdera.ruidalawmaster.login.util.LoginResultHandler;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.login.model.entity.LoginAndLogoutEvent;
import com.obdera.ruidalawmaster.login.model.entity.LoginSuccessBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.simple.eventbus.EventBus;

/**
 * 密码登录页
 */
public class PasswordLoginActivity extends ActivityPresenter<PasswordLoginDelegate>
    implements View.OnClickListener {

  /**
   * Phone number from the launching intent, used only to prefill the delegate; every later step
   * reads the number back from the delegate instead.
   */
  private String phone;

  /**
   * Stores the phone under the "phone" extra, the same key handleIntent reads back.
   */
  public static void start(Context context, String phone) {
    Intent intent = new Intent(context, PasswordLoginActivity.class);
    intent.putExtra("phone", phone);
    context.startActivity(intent);
  }

  @Override
  protected Class<PasswordLoginDelegate> getDelegateClass() {
    return PasswordLoginDelegate.class;
  }

  @Override
  protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    // With a null intent, phone stays null and initData hands null to the delegate.
    if (intent != null) {
      phone = intent.getStringExtra("phone");
    }
  }

  @Override
  protected void initData() {
    // All listed views share this activity as listener and are told apart by id in onClick.
    delegate.setClickListeners(this, R.id.password_login_weibo_login_iv,
        R.id.password_login_qq_login_iv, R.id.password_login_wechat_login_iv,
        R.id.password_login_phone_message_code_login_rl, R.id.password_login_forget_the_password_tv,
        R.id.password_login_tv, R.id.password_login_close_iv);

    delegate.setPhone(phone);
  }

  @Override
  protected void initView() {
    setStatusBar(0, false, false);
  }

  /**
   * 跳转至手机验证码登录页面
   */
  public void openLoginRegister() {
    // Passes the number currently typed, not the original extra, then finishes with no transition
    // animation so this screen leaves the back stack.
    LoginRegisterActivity.start(this, delegate.getPhone());
    overridePendingTransition(0, 0);
    finish();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.password_login_weibo_login_iv:
        // Each third-party branch first needs the agreement checkbox selected, then a passing
        // platform check; failing either returns and keeps this screen open.
        if (!delegate.agreementCheckIv.isSelected()) {
          showToast("\u8bf7\u52fe\u9009\u4f7f\u7528\u534f\u8bae");
          return;
        }
        if (!LoginResultHandler.getInstance().checkShareInstalled(this, SHARE_MEDIA.SINA)) {
          return;
        }
        // finish only schedules destruction, so this activity can still act as the context for
        // starting the transparent third-party screen, which receives a different integer per
        // platform.
        finish();
        ThirdPartyLoginTransparentActivity.start(this, 3);
        break;
      case R.id.password_login_qq_login_iv:
        if (!delegate.agreementCheckIv.isSelected()) {
          showToast("\u8bf7\u52fe\u9009\u4f7f\u7528\u534f\u8bae");
          return;
        }
        if (!LoginResultHandler.getInstance().checkShareInstalled(this, SHARE_MEDIA.QQ)) {
          return;
        }
        finish();
        ThirdPartyLoginTransparentActivity.start(this, 2);
        break;
      case R.id.password_login_wechat_login_iv:
        if (!delegate.agreementCheckIv.isSelected()) {
          showToast("\u8bf7\u52fe\u9009\u4f7f\u7528\u534f\u8bae");
          return;
        }
        if (!LoginResultHandler.getInstance().checkShareInstalled(this, SHARE_MEDIA.WEIXIN)) {
          return;
        }
        finish();
        ThirdPartyLoginTransparentActivity
            .start(this, 1);
        break;
      case R.id.password_login_phone_message_code_login_rl:
        // Same steps as openLoginRegister, written inline.
        LoginRegisterActivity.start(this, delegate.getPhone());
        overridePendingTransition(0, 0);
        finish();
        break;
      case R.id.password_login_forget_the_password_tv:
        // Unlike the other navigation branches this one does not finish, so leaving the
        // forget-password flow returns here.
        ForgetPasswordActivity.start(this, "forget_password");
        break;
      case R.id.password_login_tv:
        // Password login uses the same agreement gate; phone and password are read from the
        // delegate at click time.
        if (!delegate.agreementCheckIv.isSelected()) {
          showToast("\u8bf7\u52fe\u9009\u4f7f\u7528\u534f\u8bae");
          return;
        }
        login(delegate.getPhone(), delegate.getPassword());
        break;
      case R.id.password_login_close_iv:
        openLoginRegister();
        break;
      default:
        break;
    }
  }

  /**
   * 登录
   *
   * @param phone 电话号码
   */
  private void login(String phone, String password) {
    // Checks run as network, phone, password; the first failure shows a toast and returns before
    // any loading dialog appears.
    if (!NetworkUtils.isNetworkAvailable()) {
      showToast("\u8bf7\u8fde\u63a5\u7f51\u7edc");
      return;
    }
    if (TextUtils.isEmpty(phone)) {
      showToast(getString(R.string.password_login_phone_number_not_is_null));
      return;
    }
    if (TextUtils.isEmpty(password)) {
      showToast(getString(R.string.password_login_password_not_is_null));
      return;
    }
    // The loading dialog is hidden on both the success and the error path of the callback.
    delegate.showLoadingDialog();
    addDisposable(
        LoginModel.getInstance().getData(LoginPolicies.passwordLoginPolicy(phone, password), new SimpleCallBack() {
          @Override public void onSuccess(Object o) {
            // The success payload is cast to String, the raw JSON that handleLoginResult parses.
            handleSuccess((String) o);
          }

          @Override public void onError(ApiException e) {
            delegate.hideLoadingDialog();
            // On failure only the exception message is shown, and the user stays here to retry.
            showToast(e.getMessage());
          }

          public void handleSuccess(String string) {
            delegate.hideLoadingDialog();
            handleLoginResult(string, password);
          }
        }));
  }

  private void handleLoginResult(String string, String password) {
    // A reply that fails to parse shows a toast and logs out. A code other than "1" also logs out,
    // unless it is 60003, which only shows the password dialog. A missing result shows a toast
    // without logging out.
    LoginSuccessBean successBean = JsonParser.fromJson(LoginSuccessBean.class, string);
    if (successBean == null) {
      showToast("\u767b\u5f55\u51fa\u9519,\u8bf7\u8054\u7cfb\u5ba2\u670d");
      LoginManager.getInstance().logout();
      return;
    }
    // String.valueOf lets the code be compared as text; a code of 1 becomes "1" and passes as
    // success.
    String code = String.valueOf(successBean.getCode());
    if (!TextUtils.equals("1", code)) {
      if ("60003".equals(code)) {
        showPasswordTooSimpleDialog();
      } else {
        showToast(TextBuilder.getInstance().append(successBean.getMsg()).build());
        LoginManager.getInstance().logout();
      }
      return;
    }
    LoginSuccessBean.Result result = successBean.getResult();
    if (result == null) {
      showToast("\u767b\u5f55\u4fe1\u606f\u4e3a\u7a7a");
      return;
    }
    // User info and the token from the same user's sid are stored before the event is posted, so
    // both are in place when "tag_login_and_logout" fires.
    LoginManager.getInstance().saveUserInfo(result.getUser(), 4);
    LoginManager.getInstance().saveToken(result.getUser().getSid());
    EventBus.getDefault()
        .post(new LoginAndLogoutEvent().setLogin(true), "tag_login_and_logout");
    finish();
  }

  /**
   * 提示密码安全问题
   */
  public void showPasswordTooSimpleDialog() {
    // Only confirm acts: it clears the typed password and opens the message-code screen for the
    // current phone in "forget_password" mode, leaving this screen open underneath.
    TwoButtonTipsPopWindow twoButtonTipsPopWindow = new TwoButtonTipsPopWindow();
    twoButtonTipsPopWindow.setContent(true, "\u63d0\u793a",
        "\u7cfb\u7edf\u53d1\u73b0\u5f53\u524d\u5bc6\u7801\u8fc7\u4e8e\u7b80\u5355\uff0c\u4e3a\u4e86\u5b89\u5168\u7740\u60f3\uff0c\u9700\u8981\u60a8\u4fee\u6539\u5bc6\u7801\u540e\u767b\u5f55\uff01",
        "\u53d6\u6d88", "\u4fee\u6539\u5bc6\u7801", new ConfirmCancelCallback() {
          @Override public void onConfirm() {
            delegate.setPassword("");
            InputMessageCodeActivity.start(PasswordLoginActivity.this, delegate.getPhone(),
                "forget_password");
          }

          @Override public void onCancel() {

          }
        });
    twoButtonTipsPopWindow.show(getSupportFragmentManager(), "");
  }
}
