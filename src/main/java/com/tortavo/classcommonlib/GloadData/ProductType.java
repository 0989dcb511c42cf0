/*
 * Integer codes 1 to 4 used as ProductData's type.
 */
package com.tortavo.classcommonlib.GloadData;

public interface ProductType {
    /**
     * 联报
     */
    int joint = 1;
    /**
     * 推广
     */
    int promot = 2;
    /**
     * 共报
     */
    int together = 3;
    /**
     * 无类型
     */
    int none = 4;
}
