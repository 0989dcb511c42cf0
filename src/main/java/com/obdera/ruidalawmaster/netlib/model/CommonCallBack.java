package com.obdera.ruidalawmaster.netlib.model;

import com.zhouyou.http.b.a_2;

/**
 * Typed callback base used as the response handler for BaseModelClient calls.
 */
public abstract class CommonCallBack<T> extends a_2<T> {
}
