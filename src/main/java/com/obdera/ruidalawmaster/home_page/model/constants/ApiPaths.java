/*
 * Relative request paths for the home-tab features, kept as constants and grouped by feature area.
 * As interface fields they are implicitly public static final compile-time constants, so classes
 * that use them get the values inlined when compiled. Changing a path therefore means recompiling
 * its users, not just this file. Every path starts with a slash and carries no query string.
 */
package com.obdera.ruidalawmaster.home_page.model.constants;

/**
 * Paths of the home tab requests, relative to HostConfig's API host.
 */
public interface ApiPaths {

    // ===== 首页 =====
    String HOME_PAGE_PATH = "/pageHome/getHomePage";
    String BANNER_LIST_PATH = "/pageHome/getBannerList";

    // ===== 推送 =====
    String DELETE_ALIASES_PATH = "/push/deleteAliases";

    // ===== 公开课 =====
    String COURSE_FILTER_PATH = "/product/filter";
    String FREE_COURSE_LIST_PATH = "/product/frees";
    String FREE_SCHEDULES_PATH = "/product/freeSchedules";

    // ===== 法律法规 =====
    String LEGAL_OVERVIEW_PATH = "/legal/overview";
    String LEGAL_DETAIL_PATH = "/legal/detail";
    String LEGAL_SEARCH_PATH = "/legal/search";

    // ===== 直播活动 =====
    String LIVE_ACTIVITY_INFO_PATH = "/liveActivity/info";
    String LIVE_ACTIVITY_MORES_PATH = "/liveActivity/mores";
    String LIVE_ACTIVITY_APPLY_PATH = "/liveActivity/apply";

    // ===== 资讯 / 备考群 =====
    String NEWS_LIST_PATH = "/news/list";
    String NEWS_DETAIL_PATH = "/news/detail";
    String PREPARATION_GROUP_PAGE_PATH = "/preparation/group/page";

    // ===== 师资 =====
    String TEACHER_QUERY_CONDITION_PATH = "/teacher/queryCondition";
    String TEACHER_LIST_PATH = "/teacher/list";
    String TEACHER_INFO_PATH = "/teacher/info";
    String TEACHER_COURSE_LIST_PATH = "/teacher/courses";

    // ===== 全局搜索 =====
    String SEARCH_ALL_PATH = "/search/all";
    String SEARCH_COURSE_PATH = "/search/course";
    String SEARCH_BOOK_PATH = "/search/book";
    String SEARCH_TEACHER_PATH = "/search/teacher";
    String SEARCH_NEWS_PATH = "/search/news";
}
