// Stand-in for RxEasyHttp (not served): callback.CallBack<T>.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Request callback. All methods run on the main thread: onStart when the request is made,
 * then onSuccess followed by onCompleted, or onError.
 */
public abstract class CallBack<T> {

    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onSuccess(T t);

    public void onError(ApiException e) {
    }

    /** The type argument of the subclass (String when raw or unknown). */
    public Type getType() {
        Class<?> c = getClass();
        while (c != null && c != CallBack.class) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
                return String.class;
            }
            c = c.getSuperclass();
        }
        return String.class;
    }
}
