// Stand-in for RxEasyHttp (not served): com.zhouyou.http.callback.SimpleCallBack.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
