/*
 * Holds one product's details as plain strings and builds a list of them from JSON array text with
 * fastjson. formatListByJson reads seven lowercase keys from each array element and passes them to
 * the seven-argument constructor. upStatus is not among those keys, so parsed beans keep it null
 * until setUpStatus is called. Any exception during parsing makes the method return null rather
 * than a partial list, so callers can tell a failure from an empty "[]" input, which gives an
 * empty list.
 */
package com.tortavo.classcommonlib.ui.product;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息实体类
 */
public class ProductBean {
    /**
     * Neither the constructor nor formatListByJson sets this, so it stays null unless setUpStatus
     * is called.
     */
    private String upStatus;
    private String productId;
    private String productName;
    private String productDesc;
    private String productImgUrl;
    /**
     * Price and count are kept as text, not numbers; ProductCard prints them inside its labels
     * exactly as given.
     */
    private String productPrice;
    private String productCount;
    private String productDetailUrl;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductDetailUrl() {
        return productDetailUrl;
    }

    public void setProductDetailUrl(String productDetailUrl) {
        this.productDetailUrl = productDetailUrl;
    }

    public String getUpStatus() {
        return upStatus;
    }

    public void setUpStatus(String upStatus) {
        this.upStatus = upStatus;
    }

    /**
     * Parameter order is id, name, desc, img url, price, count, detail url, which differs from the
     * field order above, so callers must match positions with care.
     */
    public ProductBean(String productId, String productName, String productDesc, String productImgUrl, String productPrice, String productCount, String productDetailUrl) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.productImgUrl = productImgUrl;
        this.productPrice = productPrice;
        this.productCount = productCount;
        this.productDetailUrl = productDetailUrl;
    }


    /**
     * Returns a new list in array order, an empty list for "[]", or null if parsing or reading any
     * element throws.
     */
    public static List<ProductBean> formatListByJson(String json) {
        List<ProductBean> list = new ArrayList<>();
        try{
            // Malformed text throws here and lands in the catch below, discarding the partly
            // filled list.
            JSONArray jsonArray = JSON.parseArray(json);
            for (int i=0;i<jsonArray.size();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                // Keys are all lowercase; a missing key gives null from getString, so the bean
                // field is null rather than an error.
                String productName=jsonObject.getString("productname");
                String productId=jsonObject.getString("productid");
                String productCount=jsonObject.getString("productcount");
                String productPrice=jsonObject.getString("productprice");
                String productDetailUrl=jsonObject.getString("productdetailurl");
                String productDesc=jsonObject.getString("productdesc");
                String productImgUrl=jsonObject.getString("productimgurl");
                list.add(new ProductBean(productId,productName,productDesc,productImgUrl,productPrice,productCount,productDetailUrl));
            }
            return list;
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after an exception, so callers must check for null before iterating.
        return null;
    }
}
