/*
 * View for the handout detail screen: after the base binding, the back icon finishes the activity,
 * and the layout comes from getLayoutId.
 */
package com.obdera.ruidalawmaster.study_page.view;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class HandoutDetailView extends BaseMvpView {
    @Override
    public void bindActivity() {
        super.bindActivity();
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handout_detail_layout;
    }
}
