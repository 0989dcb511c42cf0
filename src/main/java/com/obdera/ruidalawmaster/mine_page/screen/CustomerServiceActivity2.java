/*
 * Online customer-service screen that only sets its title and makes the back arrow close the
 * activity, using the inherited title view.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class CustomerServiceActivity2 extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void bindActivity() {
        titleView.setTitle("在线客服");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
