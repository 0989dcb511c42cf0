/*
 * Changes the password from the old one, a new one and a repeat of the new one. Eye icons switch
 * each field between masked and plain text, a delete icon clears the old password, and a link
 * opens the reset-password screen. On confirm the keyboard is hidden and submitPassword checks the
 * new password locally before PersonalModifyPasswordPresenter.modifyPassword is called; success
 * comes back through onPswSaved, which clears the fields and closes. The activity stays registered
 * on EventBus until onDestroy so that a finished password reset can close it.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.login.view.impl.LoginRestPswActivity;
import com.obdera.ruidalawmaster.personal.presenter.impl.PersonalModifyPasswordPresenter;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalModifyPasswordView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 修改密码的界面
 */
public class PersonalModifyPasswordActivity extends BaseActivity implements View.OnClickListener, PersonalModifyPasswordView {

    private EditText prevPswEdit;
    private EditText newPswEdit;
    private EditText againPswEdit;
    private ImageView prevEyeIcon;
    private ImageView newEyeIcon;
    private ImageView againEyeIcon;
    private ImageView deleteIcon;
    private ImageView confirmIcon;
    private TextView forgetText;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PersonalModifyPasswordPresenter newPresenter() {
        return new PersonalModifyPasswordPresenter();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.personal_activity_modify_passwrod);
        // Paired with the unregister in onDestroy; needed for the EVENT_TAG_RESET_PASSWORD
        // subscriber to be called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        prevPswEdit = (EditText) findViewById(R.id.et_previous_psw);
        newPswEdit = (EditText) findViewById(R.id.et_new_psw);
        againPswEdit = (EditText) findViewById(R.id.et_again_psw);
        prevEyeIcon = (ImageView) findViewById(R.id.iv_previous_visible);
        newEyeIcon = (ImageView) findViewById(R.id.iv_new_visible);
        againEyeIcon = (ImageView) findViewById(R.id.iv_again_visible);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete_psw);
        confirmIcon = (ImageView) findViewById(R.id.iv_confirm);
        forgetText = (TextView) findViewById(R.id.tv_forget_psw);
    }

    @Override
    protected void initListeners() {
        //初始状态  密码不可见
        prevPswEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // All these views route to onClick, which switches on the view id.
        deleteIcon.setOnClickListener(this);
        prevEyeIcon.setOnClickListener(this);
        newEyeIcon.setOnClickListener(this);
        againEyeIcon.setOnClickListener(this);
        confirmIcon.setOnClickListener(this);
        forgetText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleBar.getTitleView().setText(getString(R.string.personal_modify_password_desc));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_previous_visible:
                toggleVisibility(prevPswEdit, prevEyeIcon);
                break;
            case R.id.iv_new_visible:
                toggleVisibility(newPswEdit, newEyeIcon);
                break;
            case R.id.iv_again_visible:
                toggleVisibility(againPswEdit, againEyeIcon);
                break;
            // Only the old-password field is cleared; the new and repeated entries are kept.
            case R.id.iv_delete_psw:
                prevPswEdit.setText("");
                break;
            case R.id.iv_confirm:
                // The keyboard is hidden before validation runs, whether or not the checks then
                // pass.
                hideKeyboard();
                submitPassword();
                break;
            case R.id.tv_forget_psw:
                // Opens the reset flow; this screen stays underneath until the reset event handled
                // below finishes it.
                LoginRestPswActivity.start(context);
                break;
        }
    }

    private void submitPassword() {
        // Checks run in order and stop at the first failure with its own toast: the pattern in
        // isValidPassword, then a minimum length of 6, then equality with the repeated entry. Only
        // then are the old and new passwords sent; the old password is not checked locally.
        if (!isValidPassword(newPswEdit.getText().toString())) {
            ToastUtils.show(context, getString(R.string.personal_please_enter_num_and_char));
            return;
        }
        if (newPswEdit.getText().toString().length() < 6) {
            ToastUtils.show(context, getString(R.string.personal_psw_length_short));
            return;
        }
        if (!newPswEdit.getText().toString().equals(againPswEdit.getText().toString())) {
            ToastUtils.show(context, getString(R.string.personal_psw_not_same));
            return;
        }
        ((PersonalModifyPasswordPresenter) presenter).modifyPassword(prevPswEdit.getText().toString(), newPswEdit.getText().toString());
    }

    private void toggleVisibility(EditText editText, ImageView imageView) {
        // A masked field becomes plain text with the open-eye icon, and any other state becomes
        // masked with the closed-eye icon, so a field with no transformation is masked on its
        // first tap.
        TransformationMethod methodNow = editText.getTransformationMethod();
        if (methodNow instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.personal_me_edit_list_icon_eye);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.personal_me_edit_list_icon_noeye);

        }
    }

    /**
     * 启动密码修改界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 验证密码是否合法
     */
    public boolean isValidPassword(String password) {
        // Accepts 6 to 15 ASCII letters or digits and rejects strings made only of digits or only
        // of letters. Example: "abc123" matches, "123456" and "abcdef" fail, and "abc12" fails for
        // being too short.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,15}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView gives null when the window has no decor view yet, and then nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Called on a successful save: clears all three fields, then closes the screen.
     */
    @Override
    public void onPswSaved() {
        //密码保存成功
        againPswEdit.setText("");
        newPswEdit.setText("");
        prevPswEdit.setText("");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A true payload on EVENT_TAG_RESET_PASSWORD closes this screen, so completing a reset also
     * leaves it; a false payload is ignored.
     */
    @Subscriber(tag = "EVENT_TAG_RESET_PASSWORD")
    public void finishAcitivity(boolean isFinish) {
        if (isFinish) {
            this.finish();
        }
    }


    @Override
    public void onError(ErrorInfo error) {

    }
}
