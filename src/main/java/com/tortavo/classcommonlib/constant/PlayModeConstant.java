/*
 * Pairs the play modes "video" and "data" with the int codes 0 and 1.
 */
package com.tortavo.classcommonlib.constant;

public class PlayModeConstant {
    public static final String PLAY_MODE_VIDEO_VALUE = "video";
    public static final String PLAY_MODE_DATA_VALUE = "data";
    public static final int PLAY_MODE_VIDEO = 0;
    public static final int PLAY_MODE_PLAYDATA = 1;
}
