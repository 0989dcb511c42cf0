/*
 * Binds the phone-login layout. The agreement text gets tappable spans, and a checkbox icon flips
 * its selected state on each tap. The get-code text becomes selected and clickable only while the
 * phone input holds 11 characters. The phone input and agreement icon are public so the owning
 * activity can read them.
 */
package com.obdera.ruidalawmaster.login.view;

import android.text.Editable;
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
 * 描述 ：手机登录界面
 */
public class VerifyCodeLoginView extends BaseMvpView
{
    public EditText phoneEt;
    public ImageView agreementIv;

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_code_login_layout;
    }

    @Override
    public void bindActivity() {
        TextView agreementTv = (TextView) findView(R.id.verify_code_agreement_tv);
        // Kept local; the text watcher captures it, so no field holds it.
        TextView getCodeTv = (TextView) findView(R.id.get_the_verify_code_tv);
        // BufferType.SPANNABLE together with the LinkMovementMethod below is what lets the spans
        // from AgreementSpanBuilder receive taps.
        agreementTv.setText(AgreementSpanBuilder
                .buildLoginAgreementSpan(getActivity(), getActivity().getString(R.string.login_agree_the_agreement)), TextView.BufferType.SPANNABLE);
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());

        agreementIv = (ImageView) findView(R.id.verify_code_agreement_check_iv);
        agreementIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // The selected state is the agreement's checked state, and each tap flips it.
                if (!agreementIv.isSelected()) {
                    agreementIv.setSelected(true);
                } else {
                    agreementIv.setSelected(false);
                }
            }
        });

        phoneEt = (EditText) findView(R.id.verify_code_login_input_phone_et);
        phoneEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // Same 11-character rule as the password-reset screen: any other length, such as
                // 10, clears both flags.
                if (len == 11) {
                    getCodeTv.setSelected(true);
                    getCodeTv.setClickable(true);
                } else {
                    getCodeTv.setClickable(false);
                    getCodeTv.setSelected(false);
                }
            }
        });
    }

    /**
     * 获取手机号码
     */
    public String getPhone() {
        return phoneEt.getText().toString();
    }

    /**
     * 设置手机号
     *
     * @param phone
     */
    public void setPhone(String phone) {
        // The null check makes a call before bindActivity harmless; the number is then simply not
        // set.
        if (phoneEt != null) {
            phoneEt.setText(phone);
        }
    }
}
