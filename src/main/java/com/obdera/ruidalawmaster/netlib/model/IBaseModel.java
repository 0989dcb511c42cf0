package com.obdera.ruidalawmaster.netlib.model;

import a.a.c.c_2;

import com.zhouyou.http.b.a_2;

/**
 * Single entry point that picks network or cache according to the policy mode.
 */
public interface  IBaseModel {
    c_2 getData(DataPolicy dataPolicy, a_2 ResponseHandle);
}
