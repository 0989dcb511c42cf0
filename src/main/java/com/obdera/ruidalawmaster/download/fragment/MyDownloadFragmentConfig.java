/*
 * Supplies the fragment_my_downloads layout for the cached-downloads view delegate and returns
 * null from createTitleView.
 */
package com.obdera.ruidalawmaster.download.fragment;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.app.widget.BaseTitleView;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class MyDownloadFragmentConfig extends BaseMvpView {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_downloads;
    }

    @Override
    protected BaseTitleView createTitleView() {
        return null;
    }
}
