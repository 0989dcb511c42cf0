/*
 * Extends BaseMvpView with one override that points getLayoutId at the local object record layout;
 * no views are looked up here.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

/**
 * Local objective record screen. It only supplies the layout.
 */
public class LocalObjRecordView extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_local_object_record_layout;
    }
}
