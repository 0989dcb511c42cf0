/*
 * Fixed integer codes for source kinds, where zero stands for all sources and one through four
 * each name a single one.
 */
package com.tortavo.qxcclasslivepluginsdk.constant;

public class Constant {

    public final static int SOURCE_ALL_VALUE = 0;
    public final static int SOURCE_MIC_VALUE = 1;
    public final static int SOURCE_CAMERA_VALUE = 2;
    public final static int SOURCE_DOC_VALUE = 3;
    public final static int SOURCE_CHAT_VALUE = 4;

}
