/*
 * Relative endpoint paths for the shopping, order, refund, logistics, coupon, cart, payment and
 * banner requests. ShoppingRequests pairs each path with a numeric request id and, for most, the
 * API host from HostConfig. Interface fields are implicitly public static final, so every value is
 * a compile-time constant copied into callers, and changing one means recompiling them.
 */
package com.obdera.ruidalawmaster.shopping_page.model.constants;

/**
 * API路径常量接口
 */
public interface ApiPaths {

    // ===== Product相关路径 =====
    String PRODUCT_FILTER_PATH = "/product/filter";
    String LIVES_PATH = "/product/lives";
    String BOOKS_PATH = "/product/books";
    String FACES_PATH = "/product/faces";
    String PRODUCT_DETAIL_PATH = "/product/detail";

    // ===== Order相关路径 =====
    String REFUND_LIST_PATH = "/order/refund/list";
    String REFUND_CANCEL_PATH = "/order/refund/cancel";
    String REFUND_APPLY_PATH = "/order/refund/apply";
    String REFUND_INFO_PATH = "/order/refund/info";

    // ===== Logistics相关路径 =====
    String LOGISTICS_LIST_PATH = "/logistics/getLogisticsList";
    String LOGISTICS_LATELY_PATH = "/logistics/getLogisticsInfoLately";
    String LOGISTICS_INFO_PATH = "/logistics/getLogisticsInfo";

    // ===== Coupon相关路径 =====
    String COUPON_PRODUCT_PAGE_PATH = "/coupon/product/page";
    String COUPON_PRODUCT_AMOUNT_PATH = "/coupon/product/amount";

    /**
     * ShoppingRequests builds the token and open-screen policies with the constructor that takes
     * no host, unlike the cart and later paths.
     */
    String TOKEN_PATH = "/mapi/auth/token/getToken";
    String OPEN_SCREEN_PATH = "/ruiSchool/other/homePage/getOpenScreenInfo";
    String CART_LIST_PATH = "/cart/list";
    String CART_ADD_PATH = "/cart/add";
    String CART_MODIFY_CHECK_PATH = "/cart/modifyCheck";
    String CART_MODIFY_NUM_PATH = "/cart/modifyNum";
    String CART_DELETE_PATH = "/cart/delete";
    String ORDER_CONFIRM_PATH = "/order/confirm";
    /**
     * This is the same string as ORDER_CONFIRM_PATH. confirmOrderById uses this name with id 4 and
     * confirmOrder uses the other with id 3, so both reach one endpoint with different parameters.
     */
    String ORDER_CONFIRM_ALT_PATH = "/order/confirm";
    String USER_COUPON_GET_PATH = "/userCoupon/get";
    String ORDER_POST_FEE_MODIFY_PATH = "/order/postFee/modify";
    String ORDER_COUPONS_PATH = "/order/coupons";
    String ORDER_COUPON_MODIFY_PATH = "/order/coupon/modify";
    String ORDER_LIST_PATH = "/order/list";
    String ORDER_DETAIL_PATH = "/order/detail";
    String ORDER_CREATE_PATH = "/order/create";
    String ORDER_CANCEL_PATH = "/order/cancel";
    String ORDER_DELETE_PATH = "/order/delete";
    String PAY_CASHIER_PATH = "/pay/cashier";
    String PAY_PATH = "/pay/pay";
    String PAY_SUCCESS_PATH = "/pay/success";
    String ORDER_ADDRESS_UPDATE_PATH = "/order/address/update";
    String BANNER_LIST_PATH = "/pageHome/getBannerList";
}
