/*
 * View for the document download screen: it sets the title from a string resource and makes the
 * back icon finish the activity, over the look-the-document layout.
 */
package com.obdera.ruidalawmaster.study_page.view;

import android.view.View;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class DocumentDownloadView extends BaseMvpView {

    @Override
    public void bindActivity() {
        titleView.setTitle(getActivity().getString(R.string.study_look_the_document_download));
        //点击返回按钮
        titleView.getLeftIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_look_the_document_layout;
    }

}
