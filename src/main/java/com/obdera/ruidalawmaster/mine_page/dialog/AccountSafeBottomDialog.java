/*
 * Shows a bottom sheet that, as soon as its view is built, requests an SMS code for the number
 * returned by PrefsFacade.getAvatarUrl() and lets the user type it back. sendCode starts the
 * request, handleSendCodeResponse parses the reply, and onSendCodeSuccess or onSendCodeFailure
 * then update countDownView, which is also the resend control. That view stays locked while a
 * 60-second CountDownTimer runs. The server returns a hashed code, which is kept in verifyCode.
 * verifyInput hashes the typed code with a fixed suffix and compares the two; a match dismisses
 * the sheet and posts 1 on the "send_user_info_to_email" EventBus tag.
 */
package com.obdera.ruidalawmaster.mine_page.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.common.util.TextBuilder;
import com.obdera.ruidalawmaster.common.util.ToastUtil;
import com.obdera.ruidalawmaster.login.model.request.LoginPolicies;
import com.obdera.ruidalawmaster.login.model.LoginModel;
import com.obdera.ruidalawmaster.login.model.entity.GetMessageCodeBean;
import com.obdera.ruidalawmaster.netlib.json.JsonParser;
import com.obdera.ruidalawmaster.netlib.json.Md5Util;
import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.simple.eventbus.EventBus;

/**
 * 账号的安全验证
 */

public class AccountSafeBottomDialog extends BottomSheetDialogFragment {
    private ImageView closeButton;
    private EditText codeInput;
    /**
     * Hashed code from the last successful send; it is null until one arrives, so verifyInput
     * rejects every input before then.
     */
    private String verifyCode;
    /**
     * Captured in onCreate, which runs before onCreateView, so it is already set when sendCode
     * first runs from initViews.
     */
    private Context context;
    /**
     * Created anew by each startCountDown call; cancelCountDown reads it and skips the work while
     * it is still null.
     */
    private CountDownTimer countDownTimer;
    private TextView countDownView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetEdit);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.show_account_safe_pop_window_layout, container, false);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        closeButton = (ImageView) contentView.findViewById(R.id.account_safe_pop_window_close_iv);
        TextView phoneText = (TextView) contentView.findViewById(R.id.account_safe_pop_window_send_phone_number_tv);
        countDownView = (TextView) contentView.findViewById(R.id.account_safe_pop_window_count_down_tv);
        TextView completeButton = (TextView) contentView.findViewById(R.id.account_safe_pop_window_complete_tv);
        codeInput = (EditText) contentView.findViewById(R.id.account_safe_pop_window_input_code_et);

        // The first request goes out as soon as the views are bound, so countDownView must already
        // be assigned here, since both result paths write to it.
        sendCode();
        // The length check keeps the masked range, indices 3 to 7, inside the string; shorter or
        // empty values leave the layout's own text in place.
        if (!TextUtils.isEmpty(PrefsFacade.getAvatarUrl()) && PrefsFacade.getAvatarUrl().length() > 7) {
            phoneText.setText(TextBuilder.create().append("已发送至").append(CommonUtils.replaceRange(PrefsFacade.getAvatarUrl(), 3, 7, "****")).build());
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //做个对输入的信息验证
                verifyInput(codeInput.getText().toString(), verifyCode);
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six or more characters enable the complete button: a fifth character keeps it
                // disabled, a sixth enables it, and deleting back to five disables it again.
                // Before the first edit its state comes from the layout.
                if (s.length() >= 6) {
                    completeButton.setEnabled(true);
                    completeButton.setSelected(true);
                } else {
                    completeButton.setEnabled(false);
                    completeButton.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void sendCode() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.show(context, "请连接网络");
            return;
        }
        CommonUtils.showLoading(context);
        LoginModel.getInstance().getData(LoginPolicies.smsCodePolicy(PrefsFacade.getAvatarUrl()),
                new SimpleCallBack() {
                    @Override
                    public void onError(ApiException e) {
                        //验证码获取失败
                        CommonUtils.dismissLoading();
                        // A null exception falls back to the generic send-error string; either way
                        // onSendCodeFailure re-enables countDownView so the user can retry.
                        onSendCodeFailure(null == e ? getString(R.string.message_code_login_activity_send_message_error)
                                : e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onSendCodeResult((String) data);
                    }

                    // Helper inside the callback, not an override; it hides the loading indicator
                    // before parsing, as onError does on the other path.
                    public void onSendCodeResult(String data) {
                        CommonUtils.dismissLoading();
                        handleSendCodeResponse(data);
                    }
                });
    }

    private void handleSendCodeResponse(String data) {
        // Unparsable JSON, or a code other than 1, counts as a failure; in the second case the
        // server's message is shown. A missing result returns quietly, leaving countDownView and
        // verifyCode unchanged.
        GetMessageCodeBean codeBean = JsonParser.fromJson(GetMessageCodeBean.class, data);
        if (null == codeBean) {
            onSendCodeFailure(getString(R.string.message_code_login_activity_send_message_error));
            return;
        }
        if (1 != codeBean.getCode()) {
            onSendCodeFailure(codeBean.getMsg());
            return;
        }
        GetMessageCodeBean.Result result = codeBean.getResult();
        if (null == result) {
            return;
        }
        onSendCodeSuccess(result.getCode(), getString(R.string.message_code_is_send_your_phone_success));
    }

    public void onSendCodeSuccess(String code, String msg) {
        verifyCode = code;
        ToastUtil.show(context, msg);
        // Locking the view stops another request until the countdown ends or a failure unlocks it.
        countDownView.setEnabled(false);
        countDownView.setSelected(false);
        // 倒计时
        startCountDown();
    }

    public void onSendCodeFailure(String msg) {
        ToastUtil.show(context, msg);
        countDownView.setText(getString(R.string.message_code_activity_login_regain_send_code));
        countDownView.setEnabled(true);
        countDownView.setSelected(true);
    }

    public void startCountDown() {
        // 60500 ms rather than 60000 makes the first tick show 60: about 60500 / 1000 = 60 by
        // integer division. Later ticks, 1000 ms apart, then show 59, 58 and so on.
        countDownTimer = new CountDownTimer(60500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                updateCountDown(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                onCountDownFinish();
            }
        };
        countDownTimer.start();
    }

    public void updateCountDown(String count) {
        // Renders the resend label followed by the remaining seconds in full-width parentheses,
        // e.g. the label then （42s）.
        countDownView.setText(TextBuilder.create().append(getString(R.string.message_code_activity_login_regain_send_code))
                .append("（").append(count).append("s）").build());
    }

    public void onCountDownFinish() {
        countDownView.setText(getResources().getString(R.string.message_code_activity_login_regain_send_code));
        countDownView.setEnabled(true);
        countDownView.setSelected(true);
    }

    public void verifyInput(String codeStr, String verCode) {
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtil.show(context, getString(R.string.message_code_login_activity_input_right_verification_code));
            return;
        }
        // verCode is the hash sent by the server, so the typed code is hashed with the same fixed
        // suffix and the two strings are compared; an empty verCode always fails.
        String md5Code = Md5Util.md5(codeStr + "best@&$^");
        if (!TextUtils.isEmpty(verCode) && TextUtils.equals(md5Code, verCode)) {
            dismiss();
            // Value 1 on this tag marks a passed check; SendUserInfoSuccessDialog posts 2 on the
            // same tag.
            EventBus.getDefault().post(1,"send_user_info_to_email");
        } else {
            ToastUtil.show(context, getString(R.string.message_code_login_activity_message_input_error));
        }

    }

    @Override
    public void dismiss() {
        // Stopping the timer here and in onDestroyView keeps later ticks from writing to
        // countDownView after the sheet is gone.
        super.dismiss();
        cancelCountDown();
    }

    @Override
    public void onDestroyView() {
        cancelCountDown();
        super.onDestroyView();
    }

    public void cancelCountDown() {
        if (null != countDownTimer) {
            // onFinish is called by hand because CountDownTimer.cancel does not invoke it, so the
            // view goes back to the enabled resend label.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }
}
