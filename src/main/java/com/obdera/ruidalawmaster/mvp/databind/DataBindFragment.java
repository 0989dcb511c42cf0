/*
 * Fragment version of the data-binding base. The binder is created in onViewCreated only after the
 * base class has run initData, bindActivity, initView and initListeners, so the binder is still
 * null during those hooks.
 */
package com.obdera.ruidalawmaster.mvp.databind;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.mvp.presenter.BasePresenterContract;
import com.obdera.ruidalawmaster.mvp.view.BaseViewContract;
import com.obdera.ruidalawmaster.mvp.presenter2.FragmentPresenter;

public abstract class DataBindFragment<T extends BaseViewContract> extends FragmentPresenter<T> {

    protected DataBinder binder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binder = createBinder();
    }


    public <D extends BasePresenterContract> void bindModel(D viewMode) {
        // Calls made before onViewCreated finishes, or when createBinder returned null, are
        // ignored.
        if (binder != null) {
            binder.bind(delegate, viewMode);
        }
    }

    @Nullable
    public abstract DataBinder createBinder();
}
