/*
 * Log tag prefixes; LocalData starts its progress messages with PLAYDATA_LOCAL_TAG.
 */
package com.tortavo.xyandroidplayskd.utils;

public class LogTag {

    public static final String PLAYDATA_LOCAL_TAG = "playdata_local_test";
    public static final String PLAYDATA_PLAY_TAG = "playdata_play_test";
}
