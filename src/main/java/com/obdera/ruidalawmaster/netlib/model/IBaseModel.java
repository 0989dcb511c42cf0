package com.obdera.ruidalawmaster.netlib.model;

import io.reactivex.disposables.Disposable;

import com.zhouyou.http.b.a_2;

/**
 * Single entry point that picks network or cache according to the policy mode.
 */
public interface  IBaseModel {
    Disposable getData(DataPolicy dataPolicy, a_2 ResponseHandle);
}
