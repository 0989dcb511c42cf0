// Stand-in for RxEasyHttp (not served): com.zhouyou.http.callback.SimpleCallBack (same class as b.g_2).
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends com.zhouyou.http.b.g_2<T> {
}
