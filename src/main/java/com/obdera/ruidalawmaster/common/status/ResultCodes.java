/*
 * Holds negative integer result codes as shared constants; their meanings are not defined here.
 */
package com.obdera.ruidalawmaster.common.status;

/**
 * @Desc: 返回状态码常量
 */
public class ResultCodes {

    public static final int ERROR_CODE_1000 = -1000;

    public static final int ERROR_CODE_1001 = -1001;

    public static final int ERROR_CODE_1002 = -1002;

    public static final int ERROR_CODE_1003 = -1003;
}
