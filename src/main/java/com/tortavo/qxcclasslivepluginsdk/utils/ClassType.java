/*
 * Defines integer codes for the three class modes, with checks that compare a mode against each
 * code.
 */
package com.tortavo.qxcclasslivepluginsdk.utils;

/**
 * 课程类型：
 * 0.直播教学
 * 1.直播教研
 * 2.普通模式
 */
public class ClassType {

    /**
     * Values outside 0–2 match none of the three checks.
     */
    public static final int CLASSTYPE_SLVAE = 0;      //:直播教学
    public static final int CLASSTYPE_MASTER = 1;     //直播教研
    public static final int CLASSTYPE_NORMAL = 2;     //普通模式

    public static boolean isSlave(int mode) {
        return mode == CLASSTYPE_SLVAE;
    }

    /**
     * 是否是直播教研模式
     */
    public static boolean isMaster(int mode) {
        return mode == CLASSTYPE_MASTER;
    }

    /**
     * 是否是普通课堂
     */
    public static boolean isNormal(int mode) {
        return mode == CLASSTYPE_NORMAL;
    }

}
