/*
 * Int codes for DataPolicy's mode; BaseModel.getData branches on them and throws
 * IllegalArgumentException for any other value.
 */
package com.obdera.ruidalawmaster.netlib.model;

public class DataMode {
    /**
     * 网络优先，无网络时走缓存
     */
    public static final int NET_FIRST = 1;
    /**
     * 缓存优先：缓存未失效则走缓存、失效的话调用网络请求
     */
    public static final int CACHE_FIRST = 2;
    /**
     * 只走网络请求
     */
    public static final int NET_ONLY = 3;
    /**
     * 只走缓存
     */
    public static final int CACHE_ONLY = 4;
}
