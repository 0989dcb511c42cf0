/*
 * Lets the user type a course code and submit it to the presenter, which reports back through the
 * view callbacks. The delete icon clears the input, and submitting an empty field only shows a
 * toast. A successful claim shows the response text as a toast, sets result code 6 so the course
 * list reloads, and closes the page.
 */
package com.obdera.ruidalawmaster.personal.view.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.error.ErrorInfo;
import com.obdera.dlconfig.common.util.ToastUtils;
import com.obdera.mvp.BasePresenter;
import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.common.view.activity.BaseActivity2;
import com.obdera.ruidalawmaster.living.util.ImageLoadUtil;
import com.obdera.ruidalawmaster.personal.mvp.presenter.GetEncryptionCoursePresenter;
import com.obdera.ruidalawmaster.personal.mvp.view.GetEncryptionCourseView;

/**
 * 用来填写获课码以获取课程
 */

public class GetEncryptionCourseActivity extends BaseActivity2 implements View.OnClickListener, GetEncryptionCourseView {

    private EditText codeEt;
    private ImageView deleteIv;
    private TextView affirmTv, tipsTv;

    @Override
    protected BasePresenter createPresenter() {
        return createGetCoursePresenter();
    }
    protected GetEncryptionCoursePresenter createGetCoursePresenter() {
        return new GetEncryptionCoursePresenter();
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_get_encryption_course_layout);
    }
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.getTitleView().setText("课程获取");

        codeEt = (EditText) findViewById(R.id.get_encryption_course_et);
        deleteIv = (ImageView) findViewById(R.id.get_encryption_course_delete_iv);
        affirmTv = (TextView) findViewById(R.id.get_encryption_course_affirm_tv);
        tipsTv = (TextView) findViewById(R.id.get_encryption_course_tips_tv);

        deleteIv.setOnClickListener(this);
        affirmTv.setOnClickListener(this);
    }

    @Override
    public void onGetCourseSuccess(String buyType, String response) {
        ToastUtils.show(this, response);
        // Result code 6 is the value EncryptionCourseActivity waits for before reloading its
        // course list.
        setResult(6, new Intent());
        finish();
    }

    @Override
    public void showTips(String title, String tips) {
        tipsTv.setText(tips);
    }

    @Override
    public void showLoading() {
        // Loading here uses the ImageLoadUtil dialog rather than the base class loading view.
        ImageLoadUtil.showDialog(this);
    }

    @Override
    public void hideLoading() {
        ImageLoadUtil.dismissDialog();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onError(ErrorInfo error) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_encryption_course_delete_iv:
                codeEt.setText("");
                break;
            case R.id.get_encryption_course_affirm_tv:
                String code = codeEt.getText().toString();
                // Only an empty string blocks the request; the text is not trimmed, so input made
                // only of spaces is sent as typed.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(GetEncryptionCourseActivity.this, "请填写获课码");
                } else {
                    ((GetEncryptionCoursePresenter) presenter).getCourse(code);
                }
                break;
        }
    }
}
