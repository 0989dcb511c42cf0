/*
 * Email entry screen: sets a fixed title, closes on back, and exposes the input field publicly so
 * other code can read the address after bindActivity.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;
import android.widget.EditText;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class InputEmailActivity extends BaseMvpView {
    public EditText  emailEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inout_email_layout;
    }

    @Override
    public void bindActivity() {
        titleView.setTitle("填写电子邮箱");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        emailEdit = (EditText) findView(R.id.input_email_et);
    }
}
