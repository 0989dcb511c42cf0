/*
 * Fixed string keys for four animation types, each labelled in its Javadoc;
 * GifAnimMainView.loadAnim takes such a type string.
 */
package com.tortavo.classcommonlib.gifanim;

public class GIfAnimConstant {
    /**
     * 爱心
     */
    public static final String GIFANIM_TYP_AIXIN = "aixin";
    /**
     * 喵喵
     */
    public static final String GIFANIM_TYP_MIAO = "miao";
    /**
     * 礼花
     */
    public static final String GIFANIM_TYP_LIHUA = "lihua";
    /**
     * 庆祝
     */
    public static final String GIFANIM_TYP_QINGZHU = "qingzhu";
}
