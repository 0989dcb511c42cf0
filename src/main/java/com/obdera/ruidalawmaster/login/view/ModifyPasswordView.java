/*
 * Binds the new-password layout and exposes both password inputs and the confirm button as public
 * fields for the owning activity to read and wire. It has no title bar and no logic of its own.
 */
package com.obdera.ruidalawmaster.login.view;

import android.widget.EditText;
import android.widget.TextView;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * 描述:修改密码
 */
public class ModifyPasswordView extends BaseMvpView
{

    public EditText newPasswordEt;
    public EditText confirmPasswordEt;
    public TextView confirmTv;

    @Override
    protected BaseTitleView createTitleView() {
        // Null means this page has no title bar.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password_layout;
    }

    @Override
    public void bindActivity() {
        newPasswordEt = (EditText) findView(R.id.modify_password_input_new_password_et);
        confirmPasswordEt = (EditText) findView(R.id.modify_password_input_again_new_password_et);
        confirmTv = (TextView) findView(R.id.modify_password_confirm_change_tv);

    }
}
