/*
 * View delegate for the feedback detail layout. All content comes from the layout file, and the
 * only behaviour it adds is a back icon that finishes the activity.
 */
package com.obdera.ruidalawmaster.mine_page.screen;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * Feedback detail screen, which only sets its title and back action.
 */
public class FeedbackDetailActivity2 extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_detail_layout;
    }

    @Override
    public void bindActivity() {
        titleView.setTitle("反馈详情");
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
