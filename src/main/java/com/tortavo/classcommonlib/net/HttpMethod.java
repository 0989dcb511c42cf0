/*
 * Names the request kinds. The RAW variants carry a JSON body and the rest carry form or query
 * data.
 */
package com.tortavo.classcommonlib.net;

public enum HttpMethod {

    //普通表单提交
    GET,
    POST,
    // json 参数
    POST_RAW,
    PUT,
    // json 参数
    PUT_RAW,
    DELETE,
    UPLOAD

}
