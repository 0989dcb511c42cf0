/*
 * Single entry point for fetching data under a DataPolicy, returning a cancellable Disposable.
 */
package com.obdera.ruidalawmaster.netlib.model;

import io.reactivex.disposables.Disposable;

import com.zhouyou.http.callback.CallBack;

public interface  IBaseModel {
    Disposable getData(DataPolicy dataPolicy, CallBack ResponseHandle);
}
