/*
 * View delegate for the question export screen; it supplies the layout and keeps the base title
 * view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class QuesExportView extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_ques_export;
    }
}
