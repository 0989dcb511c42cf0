/*
 * Lets the user enter an email address and ask for their personal account information to be sent
 * to it. Tapping the next button hides the keyboard and runs a light check, then shows a
 * confirmation dialog and, on confirm, an account-safety bottom dialog. The send itself is
 * triggered through the event bus: a tagged event with type 1 reads the address back from the edit
 * box and calls the server, while type 2 closes the screen. A response with code 1 ends in a
 * success dialog showing the same address.
 */
package com.obdera.ruidalawmaster.mine_page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.dialog.TwoButtonTipsPopWindow;
import com.obdera.ruidalawmaster.app.listener.ConfirmCancelCallback;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.mine_page.dialog.AccountSafeBottomDialog;
import com.obdera.ruidalawmaster.mine_page.dialog.SendUserInfoSuccessDialog;
import com.obdera.ruidalawmaster.mine_page.model.MineModel;
import com.obdera.ruidalawmaster.mine_page.model.api.MinePolicies;
import com.obdera.ruidalawmaster.mine_page.model.entity.BaseBean;
import com.obdera.ruidalawmaster.mine_page.screen.InputEmailActivity;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.simple.eventbus.Subscriber;

import io.reactivex.disposables.Disposable;

/**
 * des:导出个人信息到邮箱 账户与安全 - 输入邮箱
 */
public class InOutEmailActivity extends ActivityPresenter<InputEmailActivity> {


    public static void start(Context context) {
        Intent intent = new Intent(context, InOutEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Class<InputEmailActivity> getDelegateClass() {
        return InputEmailActivity.class;
    }

    @Override
    protected void initData() {
        delegate.setClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the address straight from the delegate's EditText at click time, so the
                // text present at that moment is what gets validated.
                CommonUtils.hideKeyboard(InOutEmailActivity.this,delegate.emailEdit);
                checkEmail(delegate.emailEdit.getText().toString());
            }
        },R.id.input_email_next_tv);
    }

    /**
     * 检查邮箱合法性
     */
    public void checkEmail(String email) {
        // Only emptiness and the presence of "@" are checked: "a@" passes and goes on to the
        // confirmation dialog, while "abc" gets the correct-email toast.
        if (TextUtils.isEmpty(email)) {
            showToast("请填写邮箱");
            return;
        }
        if (!email.contains("@")) {
            showToast("请正确填写邮箱");
            return;
        }
        showConfirmDialog(email);
    }

    /**
     * 展示确认发送dialog弹窗
     */
    public void showConfirmDialog(String email){
        String content = TextBuilder.getInstance().append("文件发送至：\n")
                .append(email).append("\n\n")
                .append("涉及到个人隐私信息，请确认邮箱是否正确，提交后不可更改")
                .build();
        TwoButtonTipsPopWindow twoButtonTipsPopWindow = new TwoButtonTipsPopWindow();
        // The dialog cannot be dismissed by cancelling; onCancel below does nothing, leaving the
        // entered address as it is for editing.
        twoButtonTipsPopWindow.setCancelable(false);
        twoButtonTipsPopWindow.setContent(true, "确认邮箱地址", content,"返回编辑","确定发送", new ConfirmCancelCallback() {
            @Override
            public void onConfirm() {
                showAccountSafeDialog();
            }

            @Override
            public void onCancel() {

            }
        });
        twoButtonTipsPopWindow.show(getSupportFragmentManager(),"");
    }

    /**
     * 展示账号安全dialog弹窗
     */
    public void showAccountSafeDialog(){
        AccountSafeBottomDialog accountSafeBottomDialog = new AccountSafeBottomDialog();
        accountSafeBottomDialog.setCancelable(false);
        accountSafeBottomDialog.show(getSupportFragmentManager(),"");
    }

    /**
     * Opting into the event bus is what lets sendMailToPersonalData receive the tagged event.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 导出个人账户信息到邮箱
     * @param type 1:发送 2:关闭页面
     */
    @Subscriber(tag = "send_user_info_to_email")
    public void sendMailToPersonalData(int type) {
        if(type == 1){
            // The address is reread from the edit box rather than carried by the event, so it is
            // whatever text is present when the event arrives.
            sendEmail(delegate.emailEdit.getText().toString());
        }else if(type == 2){
            finish();
        }
    }

    /**
     * 发送邮箱
     */
    public void sendEmail(String emailContent) {
        if (!NetworkUtils.isNetworkConnected()) {
            showToast("请连接网络");
            return;
        }
        // Loading is shown here and hidden in both handleResponse and onError, so either outcome
        // of the request clears it.
        delegate.showLoading();
        Disposable disposable = MineModel.getInstance().getData(MinePolicies.downloadInformation(emailContent), new SimpleCallBack() {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                handleResponse(result);
            }

            @Override
            public void onError(ApiException e) {
                delegate.hideLoading();
                showToast(e.getMessage());
            }
        });

        addDisposable(disposable);
    }

    protected void handleResponse(String result){
        delegate.hideLoading();
        BaseBean baseBean = JsonParser.fromJson(BaseBean.class, result);
        // A response that cannot be parsed returns silently after loading is hidden. A code other
        // than 1 shows the server's message instead of the success dialog.
        if (baseBean == null) {
            return;
        }
        if (baseBean.getCode() != 1) {
            showToast(baseBean.getMsg());
            return;
        }
        showSuccessDialog();
    }

    /**
     * 发送成功 dialog弹窗
     */
    public void showSuccessDialog(){
        SendUserInfoSuccessDialog sendUserInfoSuccessDialog = new SendUserInfoSuccessDialog();
        // The dialog is given the current edit-box text as the address it displays.
        sendUserInfoSuccessDialog.setEmail(delegate.emailEdit.getText().toString());
        sendUserInfoSuccessDialog.setCancelable(false);
        sendUserInfoSuccessDialog.show(getSupportFragmentManager(),"");
    }
}
