/*
 * Chooses between a network fetch and a local cache read for one request, based on the
 * DataPolicy's mode, the cache state and whether the device is online. getData holds all the
 * routing. getNetData, getLocalData and getCacheState are protected hooks that it calls, and here
 * each returns null. When no source applies, getData returns an empty CompositeDisposable and the
 * callback is never invoked.
 */
package com.obdera.ruidalawmaster.netlib.model;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.obdera.ruidalawmaster.netlib.json.NetworkUtils;
import com.zhouyou.http.callback.CallBack;

public class BaseModel implements IBaseModel {
    private static final String TAG = "BaseModel";
    private static final String modeError = "配置模式异常";
    protected String noNet = "您未连接网络请检查网络";

    /**
     * 模式说明：
     * 1.网络优先，无网络时走缓存
     * 2.缓存优先：缓存未失效走缓存、失效的话调用网络请求
     * 3.NET_ONLY 只走网络请求
     * 4.CACHE_ONLY 只走缓存
     **/
    @Override
    public Disposable getData(DataPolicy dataPolicy, CallBack responseHandle) {
        // Returned when no source can serve the request. Nothing is ever added to it, so disposing
        // it cancels nothing.
        CompositeDisposable emptyResult = new CompositeDisposable();
        //网络优先
        if (dataPolicy.getMode() == DataMode.NET_FIRST) {
            if (NetworkUtils.isConnected()) {
                return getNetData(dataPolicy, responseHandle);
            } else {
                // Offline, any cache is served, even an expired one. With the base getCacheState
                // returning null, neither test matches and emptyResult is returned.
                if (getCacheState(dataPolicy) == CacheState.VAILD_CACHE || getCacheState(dataPolicy) == CacheState.NOVALID_CACHE) {
                    return getLocalData(dataPolicy);
                } else {
                    return emptyResult;
                }
            }
        } else if (dataPolicy.getMode() == DataMode.CACHE_FIRST) {//缓存优先
            if (getCacheState(dataPolicy) == CacheState.VAILD_CACHE) {//缓存在有效期内
                return getLocalData(dataPolicy);
            } else {//不在有效期内
                if (NetworkUtils.isConnected()) {
                    return getNetData(dataPolicy, responseHandle);
                } else {
                    // Reached only when the cache is not valid and the device is offline, so a
                    // stale cache is served rather than nothing.
                    if (getCacheState(dataPolicy) == CacheState.NOVALID_CACHE) {
                        return getLocalData(dataPolicy);
                    } else {
                        return emptyResult;
                    }
                }
            }
        } else if (dataPolicy.getMode() == DataMode.NET_ONLY) {
            //只走网络
            if (NetworkUtils.isConnected()) {
                return getNetData(dataPolicy, responseHandle);
            } else {
                return emptyResult;
            }
        } else if (dataPolicy.getMode() == DataMode.CACHE_ONLY) {
            //只走缓存
            return getLocalData(dataPolicy);
        } else {
            // Any int other than the four DataMode values, for example 0, ends here.
            throw new IllegalArgumentException(modeError);
        }
    }

    protected Disposable getNetData(DataPolicy dataPolicy, CallBack responseHandle) {
        return null;
    }

    protected Disposable getLocalData(DataPolicy dataPolicy) {
        return null;
    }

    protected CacheState getCacheState(DataPolicy dataPolicy) {
        return null;
    }
}
