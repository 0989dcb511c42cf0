// Stand-in for RxEasyHttp (not served): EasyHttp under its obfuscated name (c(url) = get, d(url) = post).
package com.zhouyou.http;

import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

public class b_2 extends EasyHttp {

    protected b_2() {
    }

    public static GetRequest c(String url) {
        return get(url);
    }

    public static PostRequest d(String url) {
        return post(url);
    }
}
