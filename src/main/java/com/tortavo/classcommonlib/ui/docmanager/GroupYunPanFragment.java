/*
 * A fragment that only inflates fragment_groupyunpan and has empty init hooks. DocManagerView
 * builds its group tab from MyYunPanFragment with type "group" instead.
 */
package com.tortavo.classcommonlib.ui.docmanager;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.base.fragment.BaseFragment;

/**
 * 机构云盘
 */
public class GroupYunPanFragment extends BaseFragment {
    public static GroupYunPanFragment create() {
        return new GroupYunPanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupyunpan;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
