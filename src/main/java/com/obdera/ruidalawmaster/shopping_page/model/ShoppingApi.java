/*
 * Static entry points for cart and product-detail requests. Each method hands its arguments
 * straight to the matching ShoppingRequests method and returns that DataPolicy unchanged.
 */
package com.obdera.ruidalawmaster.shopping_page.model;

import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.shopping_page.model.params.ShoppingRequests;

/**
 * Cart and product-detail requests used by the detail and cart screens. Each one is the matching
 * ShoppingRequests policy, so the ids, paths and signing stay in one place.
 */
public class ShoppingApi {

    /**
     * Private so the class, which has only static methods, cannot be instantiated.
     */
    private ShoppingApi() {
    }

    /**
     * /product/detail for one product id.
     */
    public static DataPolicy getProductDetail(String productId) {
        // No check is made on productId here; it is forwarded as given.
        return ShoppingRequests.getProductDetail(productId);
    }

    /**
     * /cart/list of the logged-in user.
     */
    public static DataPolicy getCartList() {
        return ShoppingRequests.getCartList();
    }

    /**
     * /cart/add, one product.
     */
    public static DataPolicy addCart(String productId) {
        return ShoppingRequests.addCart(productId);
    }

    /**
     * /cart/modifyCheck. productIds is a comma-separated id list, isChecked is "true" or "false".
     */
    public static DataPolicy modifyCartCheck(String productIds, String isChecked) {
        // Both values are passed through as Strings. Building the comma-joined id list, e.g.
        // "3,8,11", and spelling the flag correctly are left to the caller.
        return ShoppingRequests.modifyCartCheck(productIds, isChecked);
    }

    /**
     * /cart/modifyNum. num is the quantity change sent as numReduce (+1 or -1).
     */
    public static DataPolicy modifyCartNum(String productId, String num) {
        // The change is a String, e.g. "-1" to lower the quantity by one, and is forwarded without
        // parsing.
        return ShoppingRequests.modifyCartNum(productId, num);
    }

    /**
     * /cart/delete. productIds is a comma-separated id list.
     */
    public static DataPolicy deleteCart(String productIds) {
        // Same comma-joined id format as modifyCartCheck, e.g. "3,8" to remove two products in one
        // request.
        return ShoppingRequests.deleteCart(productIds);
    }
}
