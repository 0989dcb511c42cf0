/*
 * Holds two named integer result codes, 1 and 2.
 */
package com.tortavo.classcommonlib.api;

public class ResultCode {
    public final static int RESULT_CODE_SCAN = 1;
    public final static int RESULT_CODE_VIDEO = 2;
}
