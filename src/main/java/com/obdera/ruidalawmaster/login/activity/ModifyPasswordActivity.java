/*
 * Sets a new password, entered twice, either for the logged-in user or for a phone number whose
 * password was forgotten. The "phoneNumber" and "fromType" extras choose the path: submit checks
 * length and equality, then "modify_password" calls modifyPassword and "forget_password" calls
 * resetPassword. Two TextWatchers share filled flags so the confirm view is clickable only while
 * both fields have text. Both requests end in handleChangeResult, which on success logs the user
 * out, posts "password_modify_success" and closes the screen.
 */
package com.obdera.ruidalawmaster.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.login.view.ModifyPasswordView;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.login.util.LoginManager;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.simple.eventbus.EventBus;

/**
 * 修改密码界面
 */
public class ModifyPasswordActivity extends ActivityPresenter<ModifyPasswordView> implements View.OnClickListener {
    /**
     * Used only on the "forget_password" path; the "modify_password" request does not take it.
     */
    private String phoneNumber;
    /**
     * Chooses the request in submit; any value other than the two handled ones makes submit do
     * nothing after validation.
     */
    private String fromType;
    /**
     * Non-empty state of confirmPasswordEt, written by its watcher and read by the newPasswordEt
     * watcher.
     */
    private boolean firstFieldFilled = false;
    /**
     * Non-empty state of newPasswordEt, the counterpart flag.
     */
    private boolean secondFieldFilled = false;

    /**
     * submit acts only for fromType "modify_password" or "forget_password"; phoneNumber matters
     * only for the latter.
     */
    public static void start(Context context, String phoneNumber, String fromType) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    @Override
    protected Class<ModifyPasswordView> getDelegateClass() {
        return ModifyPasswordView.class;
    }

    @Override
    protected void initView() {
        setStatusBar(0, false, false);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Reads from getIntent() rather than from the intent parameter.
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            fromType = getIntent().getStringExtra("fromType");
        }
    }

    @Override
    protected void initData() {
        delegate.setClickListeners(this, R.id.modify_password_confirm_change_tv);

        // Each watcher sets its own flag and enables confirm only if the other flag is also true;
        // emptying either field disables it at once.
        delegate.confirmPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    firstFieldFilled = true;
                    if (secondFieldFilled) {
                        setButtonEnabled(true, delegate.confirmTv);
                    } else {
                        setButtonEnabled(false, delegate.confirmTv);
                    }
                } else {
                    firstFieldFilled = false;
                    setButtonEnabled(false, delegate.confirmTv);
                }
            }
        });

        delegate.newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    secondFieldFilled = true;
                    if (firstFieldFilled) {
                        setButtonEnabled(true, delegate.confirmTv);
                    } else {
                        setButtonEnabled(false, delegate.confirmTv);
                    }
                } else {
                    secondFieldFilled = false;
                    setButtonEnabled(false, delegate.confirmTv);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_password_confirm_change_tv:
                // The new password goes in as firstPassword and the confirmation as
                // secondPassword.
                submit(phoneNumber, delegate.newPasswordEt.getText().toString(), delegate.confirmPasswordEt.getText().toString(), fromType);
                break;
        }
    }

    /**
     * Clickable and selected switch together, so while disabled the view ignores taps and shows
     * its unselected state.
     */
    public void setButtonEnabled(boolean flag, TextView tv) {
        if (flag) {
            tv.setClickable(true);
            tv.setSelected(true);
        } else {
            tv.setClickable(false);
            tv.setSelected(false);
        }
    }


    public void submit(String phoneNumber, String firstPassword, String secondPassword, String fromType) {
        // Both entries must be 6 to 15 characters inclusive: 5 or 16 characters gets the rule
        // toast before equality is checked.
        if (firstPassword.length() < 6 || firstPassword.length() > 15 || secondPassword.length() < 6 || secondPassword.length() > 15) {
            showToast(getString(R.string.please_input_conform_to_rule__password));
            return;
        }
        // Mismatched entries stop here, so the value sent later is the confirmation, equal to the
        // new password.
        if (!TextUtils.equals(firstPassword, secondPassword)) {
            showToast(getString(R.string.the_two_password_inputs_are_inconsistent));
            return;
        }
        switch (fromType) {
            case "modify_password":
                modifyPassword(secondPassword);
                break;
            case "forget_password":
                resetPassword(phoneNumber, secondPassword);
                break;
            default:
                break;
        }
    }

    /**
     * 忘记密码界面重置密码
     */
    public void resetPassword(String phoneNumber, String password) {
        // The forgotten-password reset sends the phone number with the new password.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        // Loading is shown before the request; both onError and handleResponse hide it, so it
        // clears on either outcome.
        delegate.showLoading();
        addDisposable(LoginModel.getInstance().getData(
                LoginPolicies.resetPasswordPolicy(phoneNumber, password), new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((String) o);
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                        // A null exception falls back to the fixed failure message.
                        showToast(e == null ? "密码修改失败" : e.getMessage());
                    }

                    public void handleResponse(String s) {
                        delegate.hideLoading();
                        ModifyPasswordActivity.this.handleChangeResult(s);
                    }
                }
        ));

    }

    /**
     * 修改密码
     */
    public void modifyPassword(String password) {
        // Sends only the new password; no phone number is passed on this path.
        if (!NetworkUtils.isConnected()) {
            showToast("请连接网络");
            return;
        }
        delegate.showLoading();
        addDisposable(LoginModel.getInstance().getData(
                LoginPolicies.updatePasswordPolicy(password), new SimpleCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((String) o);
                    }

                    @Override
                    public void onError(ApiException e) {
                        delegate.hideLoading();
                        showToast(e == null ? "密码修改失败" : e.getMessage());
                    }

                    public void handleResponse(String s) {
                        delegate.hideLoading();
                        handleChangeResult(s);
                    }
                }
        ));

    }

    /**
     * Shared result handling: an unparsable response gives the failure toast, a code other than 1
     * shows the server's msg, and only code 1 counts as success.
     */
    private void handleChangeResult(String s) {
        BaseBean baseBean = JsonParser.parse(
                BaseBean.class, s
        );
        if (baseBean == null) {
            showToast("密码修改失败");
            return;
        }
        int code = baseBean.getCode();
        if (code != 1) {
            showToast(baseBean.getMsg());
            return;
        }
        showToast("密码修改成功,请重新登录");
        onPasswordChanged();
    }

    /**
     * Both paths end here: the local login is cleared even after a logged-in user changed their
     * own password, matching the toast asking them to log in again, and the integer 1 is posted
     * under "password_modify_success" before finishing.
     */
    public void onPasswordChanged() {
        LoginManager.getInstance().logout();
        EventBus.getDefault().post(1, "password_modify_success");
        finish();
    }
}
