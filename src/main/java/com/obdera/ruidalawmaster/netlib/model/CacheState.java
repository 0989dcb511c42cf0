/*
 * Cache condition that BaseModel.getData checks to choose between cache and network.
 */
package com.obdera.ruidalawmaster.netlib.model;

public enum CacheState {
    /**
     * 未设置缓存
     */
    NOCACHE,
    /**
     * 有缓存但已经过期
     */
    NOVALID_CACHE,
    //缓存未过期
    VAILD_CACHE
}
