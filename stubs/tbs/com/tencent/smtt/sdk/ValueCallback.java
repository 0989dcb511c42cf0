// Stand-in for the Tencent X5 (TBS) web SDK (not served): value callback, as android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
