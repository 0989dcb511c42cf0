/*
 * Binds the code-entry layout: it shows the masked target phone and exposes the code widget to the
 * activity. It also switches the countdown text between its locked counting state and its enabled
 * resend state.
 */
package com.obdera.ruidalawmaster.login.view;

import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.common.util.CommonUtils;
import com.obdera.ruidalawmaster.login.widget.SmsVerificationPhoneCode;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * 描述:输入验证码
 */
public class MessageCodeView extends BaseMvpView
{

    private TextView countDownTv;
    private TextView sentToTv;
    /**
     * Public because the activity registers its callback on it and reads and clears the typed code
     * through it.
     */
    public SmsVerificationPhoneCode phoneCodeView;

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    @Override
    public void bindActivity() {
        countDownTv = (TextView) findView(R.id.message_code_activity_login_count_down_tv);
        sentToTv = (TextView) findView(R.id.message_code_activity_send_to_code_subheading_tv);
        phoneCodeView = (SmsVerificationPhoneCode) findView(R.id.message_code_activity_login_phone_code);
    }

    /**
     * 发给上个界面传递给自己的手机号
     *
     * @param phone
     */
    public void showSentPhone(String phone) {
        // replaceRange with 3 and 7 puts "****" in place of the middle digits, so the full number
        // is never displayed.
        String newPhone = CommonUtils.replaceRange(phone, 3, 7, "****");
        String sentTo = getActivity().getString(R.string.message_code_activity_login_code_send_to_phone) + newPhone;
        sentToTv.setText(sentTo);
    }

    /**
     * 设置计时状态
     *
     * @param state
     */
    public void updateCountDown(boolean state) {
        // True means counting: the text is disabled and unselected, and its wording is left to the
        // ticks. False enables and selects it and resets it to the resend label.
        if (state) {
            countDownTv.setEnabled(false);
            countDownTv.setSelected(false);
        } else {
            countDownTv.setEnabled(true);
            countDownTv.setSelected(true);
            countDownTv.setText(getActivity().getString(R.string.message_code_activity_login_regain_send_code));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_message_code_layout;
    }
}
