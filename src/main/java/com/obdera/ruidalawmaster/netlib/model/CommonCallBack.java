/*
 * Generic EasyHttp CallBack base with nothing added, for response handlers to extend.
 */
package com.obdera.ruidalawmaster.netlib.model;

import com.zhouyou.http.callback.CallBack;

public abstract class CommonCallBack<T> extends CallBack<T> {
}
