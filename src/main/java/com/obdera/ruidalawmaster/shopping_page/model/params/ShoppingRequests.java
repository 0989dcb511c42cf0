/*
 * Factory methods that describe each shopping, cart, order, payment, logistics, refund, coupon and
 * product-list call as a DataPolicy. Each policy holds a numeric request id, usually the API host,
 * a path from ApiPaths and a parameter set that ShoppingParamsBuilder builds from the same id plus
 * the caller's strings. Every policy is set to DataMode.NET_ONLY, each id from 0 to 36 belongs to
 * exactly one direct factory, and a few wrappers reuse another factory. Later, ShoppingModel posts
 * ids 3 and 4 and sends the rest as GET.
 */
package com.obdera.ruidalawmaster.shopping_page.model.params;

import com.obdera.ruidalawmaster.common.util.HostConfig;
import com.obdera.ruidalawmaster.netlib.model.DataMode;
import com.obdera.ruidalawmaster.netlib.model.DataPolicy;
import com.obdera.ruidalawmaster.shopping_page.model.constants.ApiPaths;

/**
 * 购物与订单相关所有请求的 DataPolicy 定义。
 * 使用 ShoppingParamsBuilder.getParamsByVarParam 构建参数。
 */
public class ShoppingRequests {


    // ======================= 购物主流程（token/open screen/cart/confirm/create/pay） =======================

    public static DataPolicy getToken() {
        // Uses the constructor without a host argument, as getOpenScreenInfo does; every other
        // direct factory passes HostConfig's API host.
        return new DataPolicy(0, ApiPaths.TOKEN_PATH, ShoppingParamsBuilder.getInstance().getParamsByVarParam(0))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getOpenScreenInfo() {
        return new DataPolicy(1, ApiPaths.OPEN_SCREEN_PATH, ShoppingParamsBuilder.getInstance().getParamsByVarParam(1))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getCartList() {
        // HostConfig is queried on each factory call, so the host stored in a policy is whatever
        // getApiHost returned when that policy was built.
        return new DataPolicy(2, HostConfig.getInstance().getApiHost(), ApiPaths.CART_LIST_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(2))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy addCart(String productId) {
        // Builder id 19 receives the product id as its only extra argument.
        return new DataPolicy(19, HostConfig.getInstance().getApiHost(), ApiPaths.CART_ADD_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(19, productId))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy modifyCartCheck(String productType, String productIdArray) {
        // productType comes before productIdArray; the builder reads the arguments by position, so
        // this order must match what it expects for id 20.
        return new DataPolicy(20, HostConfig.getInstance().getApiHost(), ApiPaths.CART_MODIFY_CHECK_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(20, productType, productIdArray))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy modifyCartNum(String productType, String productId) {
        // Same argument order as modifyCartCheck but with a single product id; the distinct ids 20
        // and 21 keep the two cart edits apart in the builder.
        return new DataPolicy(21, HostConfig.getInstance().getApiHost(), ApiPaths.CART_MODIFY_NUM_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(21, productType, productId))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy deleteCart(String productIdArray) {
        // Takes no product type, unlike the two cart edits above; only the id string goes to
        // builder id 22.
        return new DataPolicy(22, HostConfig.getInstance().getApiHost(), ApiPaths.CART_DELETE_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(22, productIdArray))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy confirmOrder() {
        // confirmOrder (id 3) and confirmOrderById (id 4) share one path and differ only in id and
        // in whether a product id is passed. They are also the only two requests ShoppingModel
        // sends as POST.
        return new DataPolicy(3, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_CONFIRM_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(3))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy confirmOrderById(String productId) {
        return new DataPolicy(4, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_CONFIRM_ALT_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(4, productId))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy modifyPostFee(String postFeeId) {
        return new DataPolicy(23, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_POST_FEE_MODIFY_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(23, postFeeId))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy createOrder(String bodyJson) {
        // The order body arrives already serialized as JSON and goes to builder id 27 as its
        // single argument.
        return new DataPolicy(27, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_CREATE_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(27, bodyJson))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy paySuccess(String orderNo) {
        // Takes only the order number, under id 31.
        return new DataPolicy(31, HostConfig.getInstance().getApiHost(), ApiPaths.PAY_SUCCESS_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(31, orderNo))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getCashier(String params) {
        // Passes one params string; getLogisticsInfo, getProductDetail and getUserCoupon have the
        // same one-argument shape.
        return new DataPolicy(28, HostConfig.getInstance().getApiHost(), ApiPaths.PAY_CASHIER_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(28, params))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy pay(String orderNo, String payType) {
        // orderNo first, payType second, matching the positions the builder reads for id 29.
        return new DataPolicy(29, HostConfig.getInstance().getApiHost(), ApiPaths.PAY_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(29, orderNo, payType))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getOrderDetail(String orderNo, String flag) {
        // orderNo then flag; cancelOrder takes the same pair under id 33, so the two requests are
        // told apart only by id and path.
        return new DataPolicy(30, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_DETAIL_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(30, orderNo, flag))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy updateOrderAddress(String orderNo, String addressId) {
        // Order number first, then the address id.
        return new DataPolicy(32, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_ADDRESS_UPDATE_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(32, orderNo, addressId))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy cancelOrder(String orderNo, String flag) {
        return new DataPolicy(33, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_CANCEL_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(33, orderNo, flag))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy deleteOrder(String orderNo) {
        // Needs only the order number, unlike cancelOrder, which also sends a flag.
        return new DataPolicy(34, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_DELETE_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(34, orderNo))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getOrderCoupons() {
        // Takes no arguments; modifyOrderCoupon then sends a single collectionCouponId under id
        // 25.
        return new DataPolicy(24, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_COUPONS_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(24))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy modifyOrderCoupon(String collectionCouponId) {
        return new DataPolicy(25, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_COUPON_MODIFY_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(25, collectionCouponId))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getOrderList(String status, String routeSelect) {
        // Ids are not grouped by section: the order list uses 5 while the other order calls use 24
        // to 34, so find a request by its factory, not by a numeric range.
        return new DataPolicy(5, HostConfig.getInstance().getApiHost(), ApiPaths.ORDER_LIST_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(5, status, routeSelect))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getCouponProductPage(String couponId, String promoType, String params) {
        // Three positional arguments: couponId, promoType, then params. getCouponProductAmount
        // sends only a params string under id 36.
        return new DataPolicy(35, HostConfig.getInstance().getApiHost(), ApiPaths.COUPON_PRODUCT_PAGE_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(35, couponId, promoType, params))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getCouponProductAmount(String params) {
        return new DataPolicy(36, HostConfig.getInstance().getApiHost(), ApiPaths.COUPON_PRODUCT_AMOUNT_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(36, params))
                .setMode(DataMode.NET_ONLY);
    }



    // ======================= 物流 =======================

    public static DataPolicy getLatestLogistics(String orderNo) {
        // The logistics ids are 6, 7 and 12; the first two take an order number, while
        // getLogisticsInfo takes a prebuilt params string.
        return new DataPolicy(6, HostConfig.getInstance().getApiHost(), ApiPaths.LOGISTICS_LATELY_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(6, orderNo))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getLogisticsList(String orderNo) {
        return new DataPolicy(7, HostConfig.getInstance().getApiHost(), ApiPaths.LOGISTICS_LIST_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(7, orderNo))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getLogisticsInfo(String params) {
        return new DataPolicy(12, HostConfig.getInstance().getApiHost(), ApiPaths.LOGISTICS_INFO_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(12, params))
                .setMode(DataMode.NET_ONLY);
    }

    // ======================= 退款 =======================

    public static DataPolicy getRefundList(String subOrderId) {
        // The refund ids are 8 to 11; list and apply are keyed by subOrderId, while cancel and
        // info are keyed by refundId.
        return new DataPolicy(8, HostConfig.getInstance().getApiHost(), ApiPaths.REFUND_LIST_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(8, subOrderId))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy cancelRefund(String refundId) {
        return new DataPolicy(9, HostConfig.getInstance().getApiHost(), ApiPaths.REFUND_CANCEL_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(9, refundId))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getRefundInfo(String refundId) {
        return new DataPolicy(11, HostConfig.getInstance().getApiHost(), ApiPaths.REFUND_INFO_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(11, refundId))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy applyRefund(String subOrderId, String refundNum, String remark, String refundImg) {
        // The builder receives subOrderId, refundNum, remark and refundImg in that order for id
        // 10.
        return new DataPolicy(10, HostConfig.getInstance().getApiHost(), ApiPaths.REFUND_APPLY_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(10, subOrderId, refundNum, remark, refundImg))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getRefundApplyInfo(String orderItemId) {
        // The apply screen asks for the refund info of one order item; same request as
        // getRefundInfo (id 11).
        return getRefundInfo(orderItemId);
    }

    /**
     * Example: updateRefundApply("a","r","9","m") gives the same policy as
     * applyRefund("a","r","9","m"), with id 10 and builder arguments a, r, 9, m.
     */
    public static DataPolicy updateRefundApply(String orderItemId, String reason, String refundFee, String remark) {
        // Same request as applyRefund (id 10): the builder reads item id, reason, fee and remark in
        // this order.
        return applyRefund(orderItemId, reason, refundFee, remark);
    }

    // ======================= 商品筛选与详情 =======================

    public static DataPolicy filterProducts(String kindProductType) {
        // Takes only kindProductType; the live, book and face list factories below also take it,
        // as their second argument.
        return new DataPolicy(13, HostConfig.getInstance().getApiHost(), ApiPaths.PRODUCT_FILTER_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(13, kindProductType))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getBannerList(String bannerId, String param) {
        // bannerId before param, both handed to builder id 18 as given.
        return new DataPolicy(18, HostConfig.getInstance().getApiHost(), ApiPaths.BANNER_LIST_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(18, bannerId, param))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getBannerRequest(String bannerId, String param) {
        // Splash ad banners; the same request as getBannerList (id 18).
        return getBannerList(bannerId, param);
    }

    public static DataPolicy getLiveProducts(String categoryId, String kindProductType, String pageIndex, String pageInfo, String filterIds) {
        // List ids 14, 15 and 16 share one five-argument order (categoryId, kindProductType,
        // pageIndex, pageInfo, filterIds) and differ only in id and path.
        return new DataPolicy(14, HostConfig.getInstance().getApiHost(), ApiPaths.LIVES_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(14, categoryId, kindProductType, pageIndex, pageInfo, filterIds))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getBookProducts(String categoryId, String kindProductType, String pageIndex, String pageInfo, String filterIds) {
        return new DataPolicy(15, HostConfig.getInstance().getApiHost(), ApiPaths.BOOKS_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(15, categoryId, kindProductType, pageIndex, pageInfo, filterIds))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getFaceProducts(String categoryId, String kindProductType, String pageIndex, String pageInfo, String filterIds) {
        return new DataPolicy(16, HostConfig.getInstance().getApiHost(), ApiPaths.FACES_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(16, categoryId, kindProductType, pageIndex, pageInfo, filterIds))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getProductDetail(String params) {
        // Product detail passes one params string to builder id 17, as getUserCoupon does under id
        // 26.
        return new DataPolicy(17, HostConfig.getInstance().getApiHost(), ApiPaths.PRODUCT_DETAIL_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(17, params))
                .setMode(DataMode.NET_ONLY);
    }

    public static DataPolicy getUserCoupon(String params) {
        return new DataPolicy(26, HostConfig.getInstance().getApiHost(), ApiPaths.USER_COUPON_GET_PATH,
                ShoppingParamsBuilder.getInstance().getParamsByVarParam(26, params))
                .setMode(DataMode.NET_ONLY);
    }

    // The list pages pass sort, the two filter ids, page index and page size in the order the
    // builder reads them for ids 14, 15 and 16.

    public static DataPolicy getLiveListParams(String sort, String subjectId, String classId, String pageIndex, String pageSize) {
        // Positional pass-through: getLiveListParams("1","s","c","2","20") becomes getLiveProducts
        // with categoryId 1, kindProductType s, pageIndex c, pageInfo 2 and filterIds 20, all
        // under id 14.
        return getLiveProducts(sort, subjectId, classId, pageIndex, pageSize);
    }

    public static DataPolicy getBookListParams(String sort, String bookTypeId, String phaseId, String pageIndex, String pageSize) {
        // Same positional pass-through to getBookProducts under id 15; bookTypeId lands in the
        // kindProductType slot.
        return getBookProducts(sort, bookTypeId, phaseId, pageIndex, pageSize);
    }

    public static DataPolicy getFaceListParams(String sort, String faceRegion, String classId, String pageIndex, String pageSize) {
        // Same pass-through to getFaceProducts under id 16; faceRegion lands in the
        // kindProductType slot.
        return getFaceProducts(sort, faceRegion, classId, pageIndex, pageSize);
    }
}
