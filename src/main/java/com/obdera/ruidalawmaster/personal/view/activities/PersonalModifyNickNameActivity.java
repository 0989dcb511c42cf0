/*
 * Lets the user type a new nickname and save it from the title bar's right-hand view. A non-empty
 * entry goes to PersonalModifyNickNamePresenter.saveNickName, and when the presenter reports
 * success through onNickSaved the field is cleared and the screen closes.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obdera.error.ErrorInfo;
import com.obdera.mvp.BasePresenter;
import com.obdera.dlconfig.common.util.StringUtils;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.personal.presenter.impl.PersonalModifyNickNamePresenter;
import com.obdera.ruidalawmaster.personal.view.interfaces.PersonalModifyNickNameView;

/**
 * 修改昵称界面
 */

public class PersonalModifyNickNameActivity extends BaseActivity implements PersonalModifyNickNameView {

    private EditText nickEdit;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PersonalModifyNickNamePresenter newPresenter() {
        return new PersonalModifyNickNamePresenter();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.personal_activity_modify_nick_name);
    }

    @Override
    protected void initViews() {
        nickEdit = (EditText) findViewById(R.id.et_change_nick_name);
    }

    @Override
    protected void initListeners() {
        titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field only shows a toast and sends nothing; the text is not trimmed
                // before this check or before it is saved.
                if (StringUtils.isEmpty(nickEdit.getText().toString())) {
                    ToastUtils.show(context, getString(R.string.personal_un_input_nick_name));
                    return;
                }
                ((PersonalModifyNickNamePresenter) presenter).saveNickName(nickEdit.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        titleBar.getTitleView().setText(getString(R.string.personal_modify_nick_name));
        // Turns the title bar's right-hand view into the save button whose listener was set in
        // initListeners.
        titleBar.getRightView().setText(getString(R.string.personal_save));
    }

    /**
     * 启动Nick昵称修改界面
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalModifyNickNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onNickSaved() {
        nickEdit.setText("");
        finish();
    }

    @Override
    public void onError(ErrorInfo error) {

    }
}
