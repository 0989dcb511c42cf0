// Stand-in for RxEasyHttp (not served): callback.SimpleCallBack<T> (obfuscated name b.g_2).
package com.zhouyou.http.b;

public abstract class g_2<T> extends a_2<T> {
}
