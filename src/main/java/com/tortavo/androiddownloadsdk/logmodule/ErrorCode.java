/*
 * Integer error codes, one constant per kind of failure, kept in separate numeric ranges: 1001
 * network, 2001 download I/O, 3001 to 3003 resources and records.
 */
package com.tortavo.androiddownloadsdk.logmodule;

public class ErrorCode {
    public static final int ERROR_UNKOWN = 0;
    public static final int NETWORK_ERROR = 1001;
    public static int FILE_DOWN_IOERROR = 2001;
    public static final int FILE_RESOURCE_ERROR = 3001;
    public static int RECORD_QUERY_ERROR = 3002;
    public static int RECORD_MEDIAINFO_ERROR = 3003;
    public static int DELTET_FILE_ERROR = 60001;
    public static int NOT_ENOUGH_SPACE = 5001;
    public static int NOT_FOUND_RESOURCES = 7001;
}
