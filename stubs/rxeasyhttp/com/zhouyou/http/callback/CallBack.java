// Stand-in for RxEasyHttp (not served): com.zhouyou.http.callback.CallBack (same class as b.a_2).
package com.zhouyou.http.callback;

public abstract class CallBack<T> extends com.zhouyou.http.b.a_2<T> {
}
