/*
 * Builds and runs EasyHttp POST and GET requests from a DataPolicy. Each takes the path from
 * getUrl and the fields from setCommonParams, and every method except post takes the base from
 * getHost. Each returns the request's Disposable so the caller can cancel it, and results go to
 * the given CallBack.
 */
package com.obdera.ruidalawmaster.netlib.model;

import io.reactivex.disposables.Disposable;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;

import java.util.WeakHashMap;

public abstract class BaseModelClient {
    private static final String TAG = "BaseModelClient";

    private static final String INTERFACE_ERROR = "接口调用错误";
    private static final String DATA_EMPTY = "没有找到数据，稍后再试试吧～";

    /**
     * Sets no baseUrl, so the path is resolved against EasyHttp's configured default base.
     */
    public <T> Disposable post(DataPolicy dataPolicy, CallBack<T> ResponseHandle) {
        return EasyHttp.post(dataPolicy.getUrl())
                .params(setCommonParams(dataPolicy))
                .execute(ResponseHandle);
    }

    public <T> Disposable postWithHost(DataPolicy dataPolicy, CallBack<T> ResponseHandle) {
        return EasyHttp.post(dataPolicy.getUrl())
                .baseUrl(dataPolicy.getHost())
                .params(setCommonParams(dataPolicy))
                .execute(ResponseHandle);
    }

    public <T> Disposable get(DataPolicy dataPolicy, CallBack<T> ResponseHandle) {
        return EasyHttp.get(dataPolicy.getUrl())
                .baseUrl(dataPolicy.getHost())
                .params(setCommonParams(dataPolicy))
                .execute(ResponseHandle);
    }

    public <T> Disposable getWithHost(DataPolicy dataPolicy, CallBack<T> ResponseHandle) {
        return EasyHttp.get(dataPolicy.getUrl())
                .baseUrl(dataPolicy.getHost())
                .params(setCommonParams(dataPolicy))
                .execute(ResponseHandle);
    }

    /**
     * Hook for shared parameters; this version passes the policy's own map through unchanged.
     */
    protected WeakHashMap setCommonParams(DataPolicy dataPolicy) {
        return dataPolicy.getParams();
    }
}
