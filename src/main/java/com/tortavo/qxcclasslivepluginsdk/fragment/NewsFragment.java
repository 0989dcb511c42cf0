/*
 * Shows the static news layout only; both lifecycle hooks are empty, so it loads no data and
 * handles no events.
 */
package com.tortavo.qxcclasslivepluginsdk.fragment;

import com.tortavo.classcommonlib.frament.BaseFragment;
import com.tortavo.qxcclasslivepluginsdk.R;

public class NewsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
