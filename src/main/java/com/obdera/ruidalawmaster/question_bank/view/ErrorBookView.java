/*
 * View delegate for the error book screen; it supplies only the layout and keeps the base title
 * view.
 */
package com.obdera.ruidalawmaster.question_bank.view;

import com.obdera.ruidalawmaster.R;
import com.obdera.ruidalawmaster.mvp.view.BaseMvpView;

public class ErrorBookView extends BaseMvpView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_error_book;
    }
}
