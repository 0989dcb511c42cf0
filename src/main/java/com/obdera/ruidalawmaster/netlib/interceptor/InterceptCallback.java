package com.obdera.ruidalawmaster.netlib.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * These are hooks around a single network call. One runs before the request is sent, and one runs
 * after the body has been decoded to a string.
 */
public interface InterceptCallback {
    /**
     * 在发出网络请求之前拦截
     *
     * @param chain   拦截的 chain
     * @param request 网络请求的 request
     * @return 可以对request进行修改后重新返回
     */
    Request interceptRequest(Interceptor.Chain chain, Request request);

    /**
     * 在网络结束后 unzip 后拦截
     *
     * @param decodedResponse 拦截到的 response body 解压后的字符串
     * @param chain           拦截的 chain
     * @param response        网络请求后的 response
     * @return 交给后续处理的 response
     */
    Response interceptResponse(String decodedResponse, Interceptor.Chain chain, Response response);
}
