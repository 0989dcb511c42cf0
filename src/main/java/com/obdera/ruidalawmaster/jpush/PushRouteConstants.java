/*
 * Shared constants for push handling: page codes matched by PushJumpUtil.jumpToPage, local
 * notification ids and the app URI scheme checked on incoming Intents.
 */
package com.obdera.ruidalawmaster.jpush;

public interface PushRouteConstants {
    int DEFAULT_VALUE = 1;
    //未提交试卷的本地通知 id
    int NOTIFICATION_ID_UNSUBMITTED_PAPER = 10086;
    int NOTIFICATION_ID_UNSUBMITTED_PAPER_SECONDARY = 10080;
    int RESULT_CODE_6002 = 6002;
    int RESULT_CODE_6022 = 6022;

    //主页底部 tab 跳转
    int PAGE_MAIN_TAB_FIRST = 1;
    int PAGE_MAIN_TAB_THIRD = 2;
    int PAGE_SHOPPING_TAB = 3;
    int PAGE_MAIN_TAB_FIFTH = 4;
    //按 url 跳转外部 app 或浏览器
    int PAGE_URL = 6;

    int PAGE_MINI_PROGRAM_DEFAULT = 501;
    int PAGE_MINI_PROGRAM_TYPE_2 = 502;
    int PAGE_MINI_PROGRAM_TYPE_1 = 503;
    //全局搜索页
    int PAGE_GLOBAL_SEARCH = 101;
    //消息中心
    int PAGE_MESSAGE_CENTER = 201;
    //考研资讯列表页
    int PAGE_NEWS_LIST = 203;
    //考研资讯详情页
    int PAGE_NEWS_DETAIL = 204;
    int PAGE_MORE_LIVE = 205;
    int PAGE_COURSE_LIST = 301;
    //课程表
    int PAGE_COURSE_TABLE = 302;
    int PAGE_GROUP_LIST = 303;
    //商品详情页
    int PAGE_PRODUCT_DETAIL = 304;
    //老师详情页
    int PAGE_TEACHER_DETAIL = 305;
    //学习日历页
    int PAGE_STUDY_CALENDAR = 306;
    int PAGE_HAND_LIST = 307;
    int PAGE_COURSE_DETAIL = 308;

    //购物车
    int PAGE_SHOPPING_CART = 401;
    //我的订单
    int PAGE_MY_ORDER = 402;
    //订单详情
    int PAGE_ORDER_DETAIL = 403;
    //申请售后
    int PAGE_APPLY_AFTER_SALE = 404;
    //优惠券列表
    int PAGE_COUPON_LIST = 406;
    /**
     * No jumpToPage case uses these, so they reach its default branch.
     */
    int PAGE_407 = 407;
    int PAGE_408 = 408;
    int PAGE_409 = 409;
    int PAGE_410 = 410;

    //不做跳转
    int  PAGE_NO_ACTION = 100;
    //没有推送消息
    String NO_PUSH_MESSAGE_HINT = "还没有推送消息";

    /**
     * Compared case-sensitively with Intent.getScheme().
     */
    String SCHEME = "ruidaschool";

}
