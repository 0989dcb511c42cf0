/*
 * Integer codes for a shape cache source, where 3 names local plus server.
 */
package com.tortavo.classboardsdk.utils;

public interface ShapeCacheType {
    int SHAPE_CACHE_TYPE_NULL = 0;
    int SHAPE_CACHE_TYPE_LOCAL = 1;
    int SHAPE_CACHE_TYPE_SERVER = 2;
    int SHAPE_CACHE_TYPE_LOCAL_SERVER = 3;
    int SHAPE_CACHE_TYPE_CLOUD = 4;
}
