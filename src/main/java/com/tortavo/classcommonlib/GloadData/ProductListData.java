/*
 * Singleton holding one shared list of ProductData; the static addCourseList replaces it, and the
 * instance methods read, test or empty it.
 */
package com.tortavo.classcommonlib.GloadData;

import java.util.List;

/**
 * 在整个课程界面，用于去拿到相关课程列表的单例
 */
public class ProductListData {
    private static ProductListData instance = new ProductListData();
    private List<ProductData> productListDataList;

    public static ProductListData getInstance() {
        return instance;
    }

    /**
     * Stores the caller's list itself, not a copy; null is accepted.
     */
    public static void addCourseList(List<ProductData> productListDataList) {
        getInstance().productListDataList = productListDataList;
    }

    public List<ProductData> getProductListDataList() {
        return productListDataList;
    }

    public boolean isEmpty() {
        if(productListDataList==null||productListDataList.size()==0){
            return true;
        }
        return false;
    }

    /**
     * Empties the stored list in place, so the list given to addCourseList is emptied too, and the
     * reference is kept.
     */
    public void clean() {
        if (productListDataList != null) {
            productListDataList.clear();
        }
    }
}
