/*
 * Contract that applies a model of type D to a view delegate of type T; both arguments must be
 * non-null.
 */
package com.obdera.ruidalawmaster.mvp.databind;

import androidx.annotation.NonNull;

import com.obdera.ruidalawmaster.mvp.presenter.BasePresenterContract;
import com.obdera.ruidalawmaster.mvp.view.BaseViewContract;

public interface DataBinder<T extends BaseViewContract, D extends BasePresenterContract> {
    void bind(@NonNull T delegate, @NonNull D viewModel);
}
