/*
 * Adds a progress dialog to the BaseActivity2 steps. DialogFactory creates it on the first
 * showProgress, and later calls reuse it. showStatusView forwards to the inherited error page.
 */
package com.obdera.ruidalawmaster.common.view.activity;

import android.app.ProgressDialog;

import com.obdera.baseui.widget.DialogFactory;
import com.obdera.mvp.MvpPresenter;

/**
 * Base of the old screens that name their presenter's class: the steps of {@link BaseActivity2},
 * the status page over the content and a progress dialog while a request runs.
 *
 * @param <P> the screen's presenter
 */
public abstract class BasePresenterActivity<P extends MvpPresenter> extends BaseActivity2 {

    private ProgressDialog progressDialog;

    /** Shows the status page over the content. */
    public void showStatusView() {
        showErrorView();
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(this, null);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        // Before any showProgress there is no dialog, so hiding does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
