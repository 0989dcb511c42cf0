/*
 * Holds network constants; -1 is the network error code.
 */
package com.tortavo.classcommonlib.constant;

/**
 * 网络相关常量
 */
public class HttpConstant {
    public static final int ERROR_CODE_NET = -1;//网络错误码
}
