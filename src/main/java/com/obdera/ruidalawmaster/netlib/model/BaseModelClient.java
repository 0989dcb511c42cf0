package com.obdera.ruidalawmaster.netlib.model;

import io.reactivex.disposables.Disposable;

import com.zhouyou.http.b_2;
import com.zhouyou.http.b.a_2;

import java.util.WeakHashMap;

/**
 * Builds requests from a DataPolicy: url, optional host and params.
 */
public abstract class BaseModelClient {
    private static final String TAG = "BaseModelClient";

    private static final String INTERFACE_ERROR = "接口调用错误";
    private static final String DATA_EMPTY = "没有找到数据，稍后再试试吧～";

    /**
     * Unlike postWithHost, this does not apply the policy host.
     */
    public <T> Disposable post(DataPolicy dataPolicy, a_2<T> ResponseHandle) {
        return b_2.d(dataPolicy.getUrl())
                .a(setCommonParams(dataPolicy))
                .a(ResponseHandle);
    }

    public <T> Disposable postWithHost(DataPolicy dataPolicy, a_2<T> ResponseHandle) {
        return b_2.d(dataPolicy.getUrl())
                .d(dataPolicy.getHost())
                .a(setCommonParams(dataPolicy))
                .a(ResponseHandle);
    }

    /**
     * Both get variants apply the policy host, so a null host is passed through.
     */
    public <T> Disposable get(DataPolicy dataPolicy, a_2<T> ResponseHandle) {
        return b_2.c(dataPolicy.getUrl())
                .d(dataPolicy.getHost())
                .a(setCommonParams(dataPolicy))
                .a(ResponseHandle);
    }

    public <T> Disposable getWithHost(DataPolicy dataPolicy, a_2<T> ResponseHandle) {
        return b_2.c(dataPolicy.getUrl())
                .d(dataPolicy.getHost())
                .a(setCommonParams(dataPolicy))
                .a(ResponseHandle);
    }

    /**
     * Override to add shared parameters. The default sends the policy's own map unchanged.
     */
    protected WeakHashMap setCommonParams(DataPolicy dataPolicy) {
        return dataPolicy.getParams();
    }
}
