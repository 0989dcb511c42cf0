/*
 * Product callbacks: one product put up with its fields, a take-down with a result string, and
 * full or up-product lists of HomeworkLocalCacheDao entries.
 */
package com.tortavo.classroomproto.inter;

import protocol.HomeworkLocalCacheDao;

import java.util.List;

public interface OnProductListener {
    public void onProductUpBC(String id,String title,String pic,String content,String url,String shorturl,String extra);
    public void onProductDownBC(String result);
    public void onProductList(List<HomeworkLocalCacheDao.ProductList.Product> list);
    public void onUpProductListBC(List<HomeworkLocalCacheDao.UpProductListBC.UpProduct> list);
}
