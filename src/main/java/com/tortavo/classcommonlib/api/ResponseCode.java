/*
 * Numeric response codes; ResponseParse.checkOK treats 0 as success.
 */
package com.tortavo.classcommonlib.api;

public class ResponseCode {
    public static final int RESPONSE_CODE_OK = 0;
    public static final int RESPONSE_CODE_ERR_AUTH = 401;
}
