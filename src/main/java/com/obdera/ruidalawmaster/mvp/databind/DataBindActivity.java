/*
 * Adds an optional data binder to the activity base class. The binder is built after the base
 * onCreate has set up the delegate's view, and bindModel passes the delegate and a model to it.
 */
package com.obdera.ruidalawmaster.mvp.databind;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obdera.ruidalawmaster.mvp.presenter.BasePresenterContract;
import com.obdera.ruidalawmaster.mvp.view.BaseViewContract;
import com.obdera.ruidalawmaster.mvp.presenter2.ActivityPresenter;

public abstract class DataBindActivity<T extends BaseViewContract> extends ActivityPresenter<T> {

    protected DataBinder binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binder = createBinder();
    }

    @SuppressWarnings("unchecked")
    public <D extends BasePresenterContract> void bindModel(D viewMode) {
        // If createBinder returned null, bindModel does nothing.
        if (binder != null) {
            binder.bind(delegate, viewMode);
        }
    }

    @Nullable
    public abstract DataBinder createBinder();
}
