/*
 * Binds the phone-entry layout used by ForgetPasswordActivity and adapts its wording to the flow
 * mode. A text watcher makes the get-code text selected and clickable only while exactly 11
 * characters are typed. updateTexts swaps the title, subheading and button text for each mode, and
 * the activity reads the number back through getPhone.
 */
package com.obdera.ruidalawmaster.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.base.PrefsFacade;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * 描述:忘记密码
 */
public class ForgetPasswordView extends BaseMvpView
{

    private TextView titleTv;
    private TextView getCodeTv;
    private TextView subheadTv;
    private EditText phoneEt;

    @Override
    protected BaseTitleView createTitleView() {
        // Null means no title bar; the layout supplies its own title text.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_the_password_layout;
    }

    @Override
    public void bindActivity() {
        titleTv = (TextView) findView(R.id.forget_the_password_title_tv);
        getCodeTv = (TextView) findView(R.id.forget_the_password_get_the_verify_code_tv);
        subheadTv = (TextView) findView(R.id.forget_the_password_subhead_tv);
        phoneEt = (EditText) findView(R.id.forget_the_password_input_phone_et);
        // Cached because updateTexts reads all its strings through this field.
        activity = (FragmentActivity) getActivity();
        phoneEt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length counts, and any character counts: 11 sets both selected and
                // clickable, while 10 or 12 clears both. The clickable flag is recomputed on every
                // edit.
                int len = editable.length();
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
     * 获取手机号
     */
    public String getPhone() {
        // Returns the raw text without trimming; the activity checks emptiness and length.
        return phoneEt.getText().toString();
    }

    /**
     * 更新标题
     */
    public void updateTexts(String formType) {
        // Must run after bindActivity, since it writes to the bound views. Modes other than these
        // three leave the layout's texts unchanged.
        switch (formType) {
        case "forget_password":
            titleTv.setText(activity.getString(R.string.forget_the_password));
            subheadTv.setText(activity.getString(R.string.pass_the_phone_and_code_change_the_password));
            getCodeTv.setText(activity.getString(R.string.get_the_verify_code));
            break;
        case "change_phone":
            titleTv.setText(activity.getString(R.string.login_change_phone));
            String bindPhone = activity.getString(R.string.login_change_phone_bind_phone_number);
            // The value of PrefsFacade.getAvatarUrl() is appended directly after the bound-phone
            // label.
            String phone = PrefsFacade.getAvatarUrl();
            subheadTv.setText(bindPhone + phone);
            // Both change_phone and binding_phone label the button as the next step rather than as
            // get code.
            getCodeTv.setText(activity.getString(R.string.login_change_next_step));
            break;
        case "binding_phone":
            titleTv.setText(activity.getString(R.string.login_bind_phone));
            subheadTv.setText(activity.getString(R.string.login_bind_phone_tips));
            getCodeTv.setText(activity.getString(R.string.login_change_next_step));
            break;
        }
    }
}
