package com.obdera.ruidalawmaster.common.status;

/**
 * @Description: 缓存状态
 */
public enum  CacheState2 {
    /**
     * Declaration order fixes ordinal(); reordering changes any stored or compared ordinal values.
     */
    NOCACHE, //无缓存
    NOVALID_CACHE, //有缓存，但缓存无效
    VAILD_CACHE //有效缓存
}
