/*
 * Shared constant values for the shopping screens: integer modes, product kinds and status
 * numbers, plus string types, states, sub-types and codes, payment-type keys, category labels and
 * fixed display texts. Because they live in an interface, the fields are implicitly public static
 * final, and classes read them through the interface name or by implementing it.
 */
package com.obdera.ruidalawmaster.shopping_page.model.constants;

public interface ShoppingConstants {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;

    /**
     * The type, state, flag, sub-type and code values are strings, so comparisons must use equals;
     * == on strings checks identity, not content.
     */
    String TYPE_1 = "1";
    String TYPE_2 = "2";
    String TYPE_3 = "3";
    String TYPE_5 = "5";

    /**
     * The three keys share one prefix and differ only in the numeric suffix 0, 3 or 6.
     */
    String HBFQ_0 = "hbfqpay_0";
    String HBFQ_3 = "hbfqpay_3";
    String HBFQ_6 = "hbfqpay_6";

    String ALIPAY_APP_TYPE = "alipay_app";
    String WXPAY_APP_TYPE = "wxpay_app";
    String LIVE_CLASS_TYPE = "live_class";
    String BOOK_CLASS_TYPE = "book_class"; //图书类型
    String FACE_CLASS_TYPE = "face_class";
    String PROMOTION_CENTER_TYPE = "promotion_center"; //推广中心类型
    String MSG_LOGISTICS_FETCH_FAILED = "物流信息获取失败,请稍后重试";
    String MSG_ORDER_UPDATE_FAILED = "订单修改失败";
    String CODE_171 = "171";
    String CODE_172 = "172";
    String CODE_173 = "173";

    int PRODUCT_KIND_1 = 1;
    int PRODUCT_KIND_2 = 2;
    int PRODUCT_KIND_3 = 3;
    int PRODUCT_KIND_4 = 4;
    int PRODUCT_KIND_5 = 5;

    String BOOK_LABEL = "图书";
    String LIVE_LABEL = "直播课";
    String FACE_LABEL = "面授课";
    String OFF_SHELF_LABEL="已下架商品";

    /**
     * STATE_13 and STATE_14 are not defined; the sequence goes from 12 straight to 15.
     */
    String STATE_0 = "0";
    String STATE_1 = "1";
    String STATE_2 = "2";
    String STATE_3 = "3";
    String STATE_4 = "4";
    String STATE_5 = "5";
    String STATE_6 = "6";
    String STATE_7 = "7";
    String STATE_8 = "8";
    String STATE_9 = "9";
    String STATE_10 = "10";
    String STATE_11 = "11";
    String STATE_12 = "12";
    String STATE_15 = "15";

    /**
     * KIND_A to KIND_D hold the consecutive digit strings 18 to 21, not letters.
     */
    String KIND_A = "18";
    String KIND_B = "19";
    String KIND_C = "20";
    String KIND_D = "21";

    String REGISTER_EXPLAIN_URL = "https://www.school.example/acthtml/appH5/registerExplain.html";

    /**
     * One string built from three concatenated literals, forming a single img element with no
     * trailing newline.
     */
    String EXPLAIN_HTML_IMG = "<img alt=\"23e学客观题全程必胜班\" "
            + "src=\"http://www.school.example/upload/html/2023/02/22/exf5e7990ab01741f58e71d226c6801c48.jpg\""
            + " />";


    String FLAG_0 = "0";

    String CODE_101 = "101";

    String SUB_TYPE_1 = "1";
    String SUB_TYPE_2 = "2";

    String CODE_201 = "201";
    String CODE_202 = "202";
    String CODE_211 = "211";

    String SUB_TYPE_3 = "3";

    String CODE_301 = "301";
    String CODE_302 = "302";
    String CODE_304 = "304";
    String CODE_311 = "311";

    String SUB_TYPE_4 = "4";

    String CODE_401 = "401";
    String CODE_402 = "402";
    String CODE_403 = "403";
    String CODE_404 = "404";
    String CODE_405 = "405";
    String CODE_406 = "406";
    String CODE_407 = "407";
    String CODE_412 = "412";
    String CODE_888 = "888";

    /**
     * The status numbers are ints, unlike the string codes above, so they compare with == or in a
     * switch on int.
     */
    int STATUS_500 = 500;
    int STATUS_610 = 610;
    int STATUS_620 = 620;
    int STATUS_710 = 710;
    int STATUS_720 = 720;
    int STATUS_730 = 730;
    int STATUS_740 = 740;
    int STATUS_810 = 810;
    int STATUS_820 = 820;
    int STATUS_830 = 830;
    int STATUS_840 = 840;
    int STATUS_850 = 850;
    int STATUS_860 = 860;
    int STATUS_870 = 870;
}
